package app.home.callbacks

import android.os.Bundle
import androidx.core.content.edit
import app.dialog.ForceLogoutDialog
import app.dialog.HomeUserDialog
import app.dialog.MultiAccountActivateDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.NotificationPermissionDialog2
import app.dialog.ReleaseNoticeDialog
import app.ui.StopwatchCommentEvent
import app.portal.PermissionOrRefreshAction
import app.push.PushPrefs
import app.stopwatch.measurement.MeasurementEventHandler
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.home.HomeFragment
import jp.torretro.portal.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import stopwatch.comment.ui.StopwatchActionLambda

class SubscribeEventCollector(private val fragment: HomeFragment) {
    /**
     * Collecting a shared flow never completes normally, so this suspends until the calling
     * coroutine is cancelled.
     */
    suspend fun invoke(): Nothing = fragment.homeViewModel.stopwatchNavigation.collect(
        EventEmitter(fragment.homeViewModel, fragment)
    )

    class EventEmitter(
        private val homeViewModel: HomeViewModel,
        private val fragment: HomeFragment
    ) : FlowCollector<List<StopwatchCommentEvent>> {
        override suspend fun emit(value: List<StopwatchCommentEvent>) {
            // Only the first event of each emitted list is handled; an empty list is dropped
            // without being forwarded.
            val b_ = value.firstOrNull() ?: return
            // Every handled event is forwarded to the sink before its dialog or action runs,
            // including types no branch below matches.
            homeViewModel.uiEventSink.send(b_)
            when (b_) {
                is RestrictDialog -> {
                    with(b_) {
                        val s = fragment.getString(R.string.dialog_mobile_restricted_title)
                        val s1 = fragment.getString(R.string.dialog_mobile_restricted_message)
                        // Passes the event's forceLogout flag, where the unsupported-device branch
                        // below always passes false.
                        ForceLogoutDialog.Factory
                            .newInstance(s, s1, b_.forceLogout)
                            .show(fragment.activityFragmentManager, "a")
                    }
                }

                is MobileUnsupportedDialog -> {
                    with(b_) {
                        val s = fragment.getString(R.string.dialog_mobile_unsupported_title)
                        val s1 = fragment.getString(R.string.dialog_mobile_unsupported_message)
                        ForceLogoutDialog.Factory
                            .newInstance(s, s1, false)
                            .show(fragment.activityFragmentManager, "a")
                    }
                }

                is ErrorDialog -> {
                    // The first-start flag is written as false before the permission dialog is
                    // shown.
                    val a1 = PushPrefs.prefs
                    a1.edit {
                        putBoolean("key_first_start", false).apply()
                    }
                    val n_ = PermissionOrRefreshAction(fragment, 1)
                    NotificationPermissionDialog(n_)
                        .show(fragment.activityFragmentManager, "S0")
                }

                is NoticeDialog -> {
                    val b1 = b_.noticeItem
                    val title = b1.title
                    val message = b1.message
                    val link = b1.link
                    val releaseDate = b1.releaseDate
                    val a1 = b_.hashUserId
                    // Content goes in as fragment arguments rather than fields, since the
                    // framework keeps arguments when it recreates the dialog.
                    val i0_ = ReleaseNoticeDialog().apply {
                        var p = Bundle()
                        p.putString("key_hash_user_id", a1)
                        p.putString("key_title", title)
                        p.putString("key_message", message)
                        p.putString("key_url", link)
                        p.putString("key_modified_at", releaseDate)
                        arguments = p
                    }
                    i0_.show(fragment.activityFragmentManager, "a")
                }

                is NoticeHomeDialog -> {
                    val a1 = b_.entity
                    val hashUserId = a1.hashUserId
                    val s = fragment.getString(R.string.dialog_account_import_title)
                    val s1 = fragment.getString(R.string.dialog_account_import_message)
                    val name = a1.name
                    val link = a1.link
                    // The title and message come from string resources, while the user id, name
                    // and link come from the event's entity.
                    val o0_ = HomeUserDialog().apply {
                        arguments = Bundle().apply {
                            putString("key_hash_user_id", hashUserId)
                            putString("key_title", s)
                            putString("key_message", s1)
                            putString("key_name", name)
                            putString("key_url", link)
                        }
                    }
                    o0_.show(fragment.activityFragmentManager, "a")
                }

                is ReloadDialog -> {
                    val g_ = HomeListHandler(fragment, 0)
                    NotificationPermissionDialog2(g_).show(fragment.activityFragmentManager, "v0")
                }

                is MultiAccountPrDialog -> {
                    val s = fragment.getString(R.string.dialog_multi_account_pr_title)
                    val s1 = fragment.getString(R.string.dialog_multi_account_pr_message)
                    // This b_ is the dialog's action callback and shadows the event inside this
                    // branch.
                    val b_ = StopwatchActionLambda(fragment, 2)
                    val a0_ = MultiAccountActivateDialog(b_)
                    a0_.arguments = Bundle().apply {
                        putString("key_title", s)
                        putString("key_message", s1)
                    }
                    a0_.show(fragment.activityFragmentManager, "a")
                }

                is LoadingDialog -> {
                    // isLoaded is reached through the class, so it is shared by every
                    // HomeViewModel rather than held per instance; it is set before the reset
                    // runs.
                    HomeViewModel.isLoaded = true
                    fragment.resetHomeState()
                }

                is LogoutDialog -> {
                    val y0 = fragment.analyticsTracker
                    y0.logScreen(fragment.requireContext(), Screen.PUSH_NOTIFICATION)
                    // Clears the fragment's arguments so values already acted on are not read
                    // again later.
                    fragment.arguments?.clear()
                    fragment.sharedViewModel
                        .fetchNotificationsForProfile()
                        .observe(MeasurementEventHandler(fragment, 1))
                }

                is MaintenanceDialog -> {
                    // Starts the fetch without observing it, unlike the branch above.
                    fragment.sharedViewModel
                        .fetchNotificationsForProfile()
                }
            }
        }
    }
}
