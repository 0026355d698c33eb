/*
 * Collects the home view model's stopwatchNavigation flow of pending event lists into
 * EventEmitter. On each emission the head event is consumed through uiEventSink and then handled
 * by its type. Most types show a dialog on the activity's fragment manager, with the dialog's
 * arguments packed into a Bundle; the other types refresh notifications or reset the home state.
 * Dialog callbacks do not suspend, so their work is launched in the scope of the home or the
 * multi-account view model.
 */
package app.home.callbacks

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.dialog.ForceLogoutDialog
import app.dialog.HomeUserDialog
import app.dialog.MultiAccountActivateDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.NotificationPermissionDialog2
import app.dialog.ReleaseNoticeDialog
import app.portal.FileDownloadEvent.RestrictDialog
import app.portal.bridge.Navigate
import app.ui.StopwatchCommentEvent
import app.push.PushPrefs
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.home.HomeFragment
import jp.torretro.portal.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import multiaccount.saveNotificationSettingsCoroutine

/** Shows the home screen's own events (the startup and domain dialogs) while it is started. */
class SubscribeEventCollector(private val fragment: HomeFragment) {
    /**
     * Collecting a state flow never completes normally, so this suspends until the calling
     * coroutine is cancelled.
     */
    suspend fun invoke(): Nothing = fragment.homeViewModel.stopwatchNavigation.collect(
        EventEmitter(fragment.homeViewModel, fragment)
    )

    class EventEmitter(
        private val homeViewModel: HomeViewModel,
        private val fragment: HomeFragment
    ) : FlowCollector<List<StopwatchCommentEvent>> {
        // Example: an emission of [A, B] handles A. Once A is consumed, the next emission is [B],
        // which handles B. An empty list returns without consuming anything.
        override suspend fun emit(value: List<StopwatchCommentEvent>) {
            // Only the first event of each emitted list is handled; consuming it emits the rest.
            val b_ = value.firstOrNull() ?: return
            // Every handled event is consumed before its dialog or action runs, including types
            // no branch below matches.
            homeViewModel.uiEventSink.consume(b_)
            // Read once per event; every dialog below is shown on this activity-level fragment
            // manager.
            val fragmentManager = fragment.activityFragmentManager
            // Each branch relies on the smart cast of b_ to read the properties of its type.
            when (b_) {
                is RestrictDialog -> {
                    val s = fragment.getString(R.string.dialog_mobile_restricted_title)
                    val s1 = fragment.getString(R.string.dialog_mobile_restricted_message)
                    // Only this branch takes the force-logout choice from the event; the
                    // unsupported branch below always passes false.
                    ForceLogoutDialog.newInstance(s, s1, b_.forceLogout).show(fragmentManager, "a")
                }

                is MobileUnsupportedDialog -> {
                    val s = fragment.getString(R.string.dialog_mobile_unsupported_title)
                    val s1 = fragment.getString(R.string.dialog_mobile_unsupported_message)
                    ForceLogoutDialog.newInstance(s, s1, false).show(fragmentManager, "a")
                }

                is FirstStartDialog -> {
                    // The first-start flag is written as false before the permission dialog is
                    // shown; allowing goes on to the system permission request (API 33+).
                    PushPrefs.prefs.edit { putBoolean("key_first_start", false) }
                    // The flag is already false before the dialog appears, even if the dialog is
                    // dismissed without allowing.
                    NotificationPermissionDialog { fragment.requestNotificationPermission() }
                        .show(fragmentManager, "S0")
                }

                is NoticeDialog -> {
                    val item = b_.noticeItem
                    // The arguments are set on the new instance before show, so the notice's
                    // title, message, link and release date travel in its Bundle, which Android
                    // keeps when the fragment is recreated.
                    ReleaseNoticeDialog().apply {
                        arguments = Bundle().apply {
                            putString("key_hash_user_id", b_.hashUserId)
                            putString("key_title", item.title)
                            putString("key_message", item.message)
                            putString("key_url", item.link)
                            putString("key_modified_at", item.releaseDate)
                        }
                    }.show(fragmentManager, "a")
                }

                is NoticeHomeDialog -> {
                    val entity = b_.entity
                    // Unlike the release notice, the title and message come from fixed resources;
                    // only the user id, name and link come from the entity.
                    HomeUserDialog().apply {
                        arguments = Bundle().apply {
                            putString("key_hash_user_id", entity.hashUserId.id)
                            putString("key_title", fragment.getString(R.string.dialog_account_import_title))
                            putString("key_message", fragment.getString(R.string.dialog_account_import_message))
                            putString("key_name", entity.name)
                            putString("key_url", entity.link)
                        }
                    }.show(fragmentManager, "a")
                }

                is ReloadDialog -> {
                    // The answer is saved on the current account (receive notifications or not).
                    NotificationPermissionDialog2 { isEnabled ->
                        val multiAccountViewModel = fragment.multiAccountViewModel
                        // The dialog callback cannot suspend, so the save is launched in the
                        // multi-account view model's scope and lives as long as that view model.
                        multiAccountViewModel.viewModelScope.launch {
                            saveNotificationSettingsCoroutine(multiAccountViewModel, isEnabled)
                        }
                    }.show(fragmentManager, "v0")
                }

                is MultiAccountPrDialog -> {
                    // Enabling opens the account settings, where accounts are added.
                    MultiAccountActivateDialog {
                        // Sending suspends, so the navigation to the account tab is launched in
                        // the home view model's scope.
                        homeViewModel.viewModelScope.launch {
                            homeViewModel.eventDispatcher.send(Navigate(R.id.tab_account, null))
                        }
                    }.apply {
                        arguments = Bundle().apply {
                            putString("key_title", fragment.getString(R.string.dialog_multi_account_pr_title))
                            putString("key_message", fragment.getString(R.string.dialog_multi_account_pr_message))
                        }
                    }.show(fragmentManager, "a")
                }

                is LoadingDialog -> {
                    // A shared value on the HomeViewModel class, not on this instance, is set
                    // before the home state is reset.
                    HomeViewModel.isLoaded = true
                    fragment.resetHomeState()
                }

                is LogoutDialog -> {
                    // Opened from a push notification: once the notifications are refetched, the
                    // notice list opens.
                    fragment.analyticsTracker.trackScreen(fragment.activity, Screen.PUSH_NOTIFICATION)
                    // The arguments are cleared at once, before the refetch finishes.
                    fragment.arguments?.clear()
                    // invokeOnCompletion runs the handler whether the fetch job completes, fails
                    // or is cancelled, possibly on another thread, so the suspending
                    // infoFromNotification call is launched in a coroutine.
                    fragment.infoViewModel
                        .fetchNotificationsForProfile()
                        .invokeOnCompletion {
                            homeViewModel.analyticsTracker.logLabeledEvent(Event.NOTIFICATION_CLICK, "")
                            homeViewModel.viewModelScope.launch { homeViewModel.infoFromNotification() }
                        }
                }

                is MaintenanceDialog -> {
                    // Unlike the branch above, only the refetch runs here: no screen tracking, no
                    // click event and no follow-up.
                    fragment.infoViewModel.fetchNotificationsForProfile()
                }

                else -> {}
            }
        }
    }
}
