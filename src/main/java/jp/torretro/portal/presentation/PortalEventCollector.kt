package jp.torretro.portal.presentation

import app.dialog.showDialogFor
import app.event.UiEventChannel
import app.portal.bridge.CustomTabsEvent
import app.portal.bridge.DismissEvent
import app.portal.bridge.IntentAction
import app.portal.bridge.Navigate
import app.portal.bridge.ProgressIndicator
import app.ui.StopwatchCommentEvent
import timber.log.Timber

/**
 * The activity's event loop: handles the app-wide events view models send on [channel] and consumes
 * each one it handles. Events for one screen (that a screen's own collector takes from the channel)
 * are left in place.
 */
class PortalEventCollector(
    private val activity: PortalMainActivity,
    private val channel: UiEventChannel,
) {
    suspend fun collect() {
        channel.events.collect { events ->
            for (event in events) {
                if (handle(event)) channel.consume(event)
            }
        }
    }

    /** True when [event] was one for the activity. */
    private fun handle(event: StopwatchCommentEvent): Boolean {
        when (event) {
            is Navigate -> navigate(event)
            is IntentAction -> activity.startActivitySafely(event.intent)
            is CustomTabsEvent -> app.tracking.CustomTabsLauncher.openUrl(activity, event.url)
            is SnackBar -> activity.mainViewModel.addSnackbar(event.snackBarData)
            is ProgressIndicator -> activity.mainViewModel.showLoading(event.isLoading)
            // After a profile is deleted: the dialogs that were open go, the screen stays.
            DismissEvent -> activity.supportFragmentManager.fragments
                .filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissAllowingStateLoss() }
            PortalEvent.Dismiss, PortalEvent.Close -> {
                // The first screen has nothing to go back to: the activity closes.
                if (!activity.navController.popBackStack()) activity.finish()
            }

            MainViewModel.AppReviewRequest -> activity.launchAppReview()
            else -> return activity.showDialogFor(event)
        }
        return true
    }

    private fun navigate(event: Navigate) {
        try {
            activity.navController.navigate(event.actionId, event.bundle)
        } catch (e: IllegalArgumentException) {
            // An action the current destination does not know: dropped, so it is not retried forever.
            Timber.w(e, "navigation %d not possible here", event.actionId)
        }
    }
}
