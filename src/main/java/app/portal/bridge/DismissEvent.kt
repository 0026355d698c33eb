/*
 * Singleton StopwatchCommentEvent with no data, so every instance is equal.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent

object DismissEvent : StopwatchCommentEvent
