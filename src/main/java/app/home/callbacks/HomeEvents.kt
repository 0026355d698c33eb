package app.home.callbacks

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.model.domain.profile.NoticeItemEntity

/*
 * The home screen's own events, posted on HomeViewModel's EventHub and shown by
 * SubscribeEventCollector.
 */

/** First start: the notification-permission dialog, then the permission request (API 33+). */
object FirstStartDialog : StopwatchCommentEvent

/** A release notice the user has not seen (stored per user). */
data class NoticeDialog(val hashUserId: String, val noticeItem: NoticeItemEntity) : StopwatchCommentEvent

/** The account-import notice before a first-party menu opens. */
data class NoticeHomeDialog(val entity: HomeEntity) : StopwatchCommentEvent

/** The notification-receive confirmation for the current account. */
object ReloadDialog : StopwatchCommentEvent

/** Refetch the notifications (badges) after the menus are set. */
object MaintenanceDialog : StopwatchCommentEvent

/** The multi-account promotion. */
object MultiAccountPrDialog : StopwatchCommentEvent

/** The screen finished loading: reset the home state. */
object LoadingDialog : StopwatchCommentEvent

/** Opened from a push notification: log it and refetch the notifications. */
object LogoutDialog : StopwatchCommentEvent

/** The menus of the current account changed: reread them. */
object UpdateDialog : StopwatchCommentEvent

/** The menu's page is not available on a phone. */
object MobileUnsupportedDialog : StopwatchCommentEvent
