package jp.torretro.portal.presentation.stopwatch.learningsubject

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.stopwatch.learningsubject.HiltStopwatchFragment
import app.stopwatch.learningsubject.LoginResultHandler
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeBinding
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel
import app.tracking.AnalyticsTracker
import ui.setComposeContent

@AndroidEntryPoint
class StopwatchLearningSubjectFragment : HiltStopwatchFragment() {
    @Inject
    internal lateinit var analyticsTracker: AnalyticsTracker
    /**
     * activityViewModels() shares this toolbar model with the host activity, while viewModels()
     * keeps the subject model scoped to this fragment only.
     */
    private val subjectViewModelProvider: Lazy<ToolbarViewModel> = activityViewModels()
    private val learningSubjectViewModelProvider: Lazy<StopwatchLearningSubjectViewModel> = viewModels()

    override fun trackScreen() {
        analyticsTracker.logScreen(requireContext(), Screen.STOPWATCH_LEARNING_SUBJECT_SELECT)
    }

    override fun onViewCreated() {
        subjectViewModelProvider.value.setupToolbar(
            getString(R.string.learning),
            true,
            false,
            null,
            false,
            true,
            null,
            null,
        )

        (binding as ComposeBinding).composeView.setComposeContent {
            LearningSubjectScreen(learningSubjectViewModelProvider.value)
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        learningSubjectViewModelProvider.value.uiState.observe(viewLifecycleOwner, LoginResultHandler(this, 0))
    }
}
