/*
 * Shows the stopwatch learning-subject selection screen and reports its screen views to analytics.
 * When the view is created, it sets the shared toolbar and hosts the Compose screen, which is
 * driven by a fragment-scoped view model. Normal views are tracked on each resume, and a not-found
 * error in that model's state is tracked separately as it arrives.
 */
package jp.torretro.portal.presentation.stopwatch.learningsubject

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.stopwatch.learningsubject.HiltStopwatchFragment
import app.tracking.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.torretro.model.domain.base.PortalError
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel

@AndroidEntryPoint
class StopwatchLearningSubjectFragment : HiltStopwatchFragment() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Scoped to the activity, so these toolbar settings reach the host's shared toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its state lasts only as long as the fragment.
     */
    private val learningSubjectViewModel: StopwatchLearningSubjectViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again.
        analyticsTracker.trackScreen(activity, Screen.STOPWATCH_LEARNING_SUBJECT_SELECT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarViewModel.updateToolbar(getString(R.string.learning), showBack = true, showClose = false, showToolbar = true)

        binding.composeView.setContent {
            StopwatchLearningSubjectScreen(learningSubjectViewModel)
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers. Only a 404 is logged, as its own
        // screen view.
        learningSubjectViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            if (uiState.errorData?.portalError is PortalError.NotFoundError) {
                analyticsTracker.trackScreen(activity, Screen.STOPWATCH_LEARNING_SUBJECT_SELECT_404)
            }
        }
    }
}
