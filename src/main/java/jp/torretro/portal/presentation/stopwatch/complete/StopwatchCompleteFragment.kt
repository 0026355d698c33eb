package jp.torretro.portal.presentation.stopwatch.complete

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import config.ConfigHolder
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeBinding
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.ToolbarViewModel
import stopwatch.CompleteScreen
import app.stopwatch.ui.HiltBaseFragment
import app.tracking.AnalyticsTracker
import ui.setThemedContent

@AndroidEntryPoint
class StopwatchCompleteFragment : HiltBaseFragment() {
    /**
     * Activity-scoped, so the host activity and its other fragments share this instance; only
     * stopwatchViewModel lives and dies with this fragment.
     */
    private val fragmentViewModel: MainViewModel by activityViewModels()
    private val studyRecordViewModel: ToolbarViewModel by activityViewModels()
    private val stopwatchViewModel: StopwatchCompleteViewModel by viewModels()

    @Inject
    lateinit var configHolder: ConfigHolder

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun trackScreenView() {
        analyticsTracker.logScreenView(screenPath(), Screen.STOPWATCH_COMPLETE)
    }

    override fun setUpContent() =
        with(viewBinder<ComposeBinding>()) {
            // The toolbar belongs to the activity, so this screen sets its own close-only layout
            // on every view creation.
            studyRecordViewModel.updateToolbar(
                title = getString(R.string.fetch_learning_length),
                showToolbar = true,
                showBackButton = false,
                showMenu = false,
                closeButton = true,
            )

            composeView.setThemedContent {
                CompleteScreen(
                    stopwatchViewModel = stopwatchViewModel,
                    fragmentViewModel = fragmentViewModel,
                    onFinish = { requireActivity().finish() },
                )
            }

            // LiveData replays its latest state to each new observer, so a recreated view calls
            // showAppReview again when the flag is true.
            stopwatchViewModel.state.observe(viewLifecycleOwner) { state ->
                if (state.isAppReviewAvailable) {
                    fragmentViewModel.showAppReview()
                }
            }
        }
}
