package jp.torretro.portal.presentation.stopwatch.comment

import app.tracking.AnalyticsTracker
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import coroutine.collectOnViewLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeBinding
import app.dialog.ConfirmDialog
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.PortalEvent
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.launch
import stopwatch.comment.ui.HiltFragment
import ui.setThemedContent

@AndroidEntryPoint
class StopwatchCommentInputFragment : HiltFragment() {
    @Inject
    lateinit var activityFragmentManager: FragmentManager

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val stopwatchViewModel by activityViewModels<MainViewModel>()
    private val portalViewModel by activityViewModels<ToolbarViewModel>()
    private val commentInputViewModel by viewModels<StopwatchCommentInputViewModel>()
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ConfirmDialog { cancelRegistration() }.show(activityFragmentManager, "Z0")
        }
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback.remove()
    }

    /**
     * Added on every start and removed in onStop, so back presses are intercepted only while the
     * fragment is started. The same callback object is reused each time.
     */
    override fun onStart() {
        super.onStart()
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun trackScreenView() {
        analyticsTracker.trackScreen(activity, Screen.STOPWATCH_COMMENT)
    }

    override fun initView() {
        portalViewModel.setToolbar(
            getString(R.string.stopwatch_comment_input_title),
            true,
            false,
            showMenu = false,
            hideBottomNavigation = true,
        )
        (requireBinding() as ComposeBinding).composeView.setThemedContent {
            CommentScreen(
                commentInputViewModel = commentInputViewModel,
                stopwatchViewModel = stopwatchViewModel,
                event = { cancelRegistration() },
            )
        }
        // Forwards view model events to the activity-scoped toolbar view model while the view
        // lifecycle is active.
        collectOnViewLifecycle { commentInputViewModel.event.collect { portalViewModel.sendEvent(it) } }
    }

    fun cancelRegistration() {
        // Disabled first so back presses are no longer intercepted while this screen is being
        // dismissed.
        backPressedCallback.isEnabled = false
        // The cancel event is tracked only when stopwatch data exists. Without it, cancellation
        // proceeds untracked.
        commentInputViewModel.state.value?.stopwatchData?.let {
            analyticsTracker.trackEvent(
                Event.STOPWATCH_REGISTRATION_CANCEL,
                Label.STOPWATCH_MEASUREMENT_TIME.labelName to it.minutes,
            )
        }
        val viewModel = commentInputViewModel
        // Runs in the view model's scope rather than the view's, so the reset is not tied to this
        // fragment's view lifecycle.
        viewModel.viewModelScope.launch { viewModel.reset() }
        portalViewModel.sendEvent(PortalEvent.Dismiss)
    }
}
