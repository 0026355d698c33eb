/*
 * Six singleton click events for the portal bar, each also a StopwatchCommentEvent.
 */
package jp.torretro.portal.presentation

import app.ui.StopwatchCommentEvent

sealed interface PortalEvent : StopwatchCommentEvent {
    object Open : PortalEvent
    object Confirm : PortalEvent
    object Refresh : PortalEvent
    object Retry : PortalEvent
    object Close : PortalEvent
    object Dismiss : PortalEvent
}
