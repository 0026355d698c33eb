/*
 * Event object that carries no data, sent to navigate back.
 */
package multiaccount

import app.ui.StopwatchCommentEvent

internal object NavigateBackEffect : StopwatchCommentEvent
