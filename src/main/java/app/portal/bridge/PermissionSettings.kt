/*
 * StopwatchCommentEvent carrying a single permission name as a String.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent

data class PermissionSettings(val permission: String) : StopwatchCommentEvent
