package jp.torretro.portal.presentation.stopwatch.comment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmDialog
import app.tracking.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.PortalEvent
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.launch
import stopwatch.comment.ui.HiltFragment
import ui.setThemedContent

@AndroidEntryPoint
class StopwatchCommentInputFragment : HiltFragment() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /** Dialogs of this screen are shown on the activity's fragment manager. */
    val activityFragmentManager: FragmentManager get() = requireActivity().supportFragmentManager

    private val portalViewModel by activityViewModels<ToolbarViewModel>()
    internal val commentInputViewModel by viewModels<StopwatchCommentInputViewModel>()

    /** Back asks for confirmation; confirming cancels the registration. */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showCancelConfirmation()
        }
    }

    fun showCancelConfirmation() {
        ConfirmDialog { cancelRegistration() }.show(activityFragmentManager, "Z0")
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(activity, Screen.STOPWATCH_COMMENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so back presses are intercepted only while this view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        portalViewModel.updateToolbar(getString(R.string.stopwatch_comment_input_title), showBack = false, showClose = false, showToolbar = true)
        binding.composeView.setThemedContent {
            StopwatchCommentInputScreen(
                stopwatchCommentInputViewModel = commentInputViewModel,
                onClose = { showCancelConfirmation() },
            )
        }
        // The screen's own events (error and measurement-time dialogs) while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubscribeEventLambda(this@StopwatchCommentInputFragment).invoke()
            }
        }
    }

    fun cancelRegistration() {
        // Disabled first so back presses are no longer intercepted while this screen is being
        // dismissed.
        backPressedCallback.isEnabled = false
        // The cancel event is tracked only when stopwatch data exists.
        commentInputViewModel.uiState.value?.measurementTime?.let {
            analyticsTracker.logEvent(
                Event.STOPWATCH_REGISTRATION_CANCEL,
                Label.STOPWATCH_MEASUREMENT_TIME.labelName to it.totalMinutes.toString(),
            )
        }
        val viewModel = commentInputViewModel
        // Runs in the view model's scope rather than the view's, so the reset is not tied to this
        // fragment's view lifecycle; the screen is dismissed once the stopwatch is reset.
        viewModel.viewModelScope.launch {
            viewModel.reset()
            viewModel.eventDispatcher.send(PortalEvent.Dismiss)
        }
    }
}
