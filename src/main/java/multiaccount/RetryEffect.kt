/*
 * Event object that carries no data, used to ask for a retry.
 */
package multiaccount

import app.ui.StopwatchCommentEvent

object RetryEffect : StopwatchCommentEvent
