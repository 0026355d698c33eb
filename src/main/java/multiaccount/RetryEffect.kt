package multiaccount

import app.event.StopwatchCommentEvent

/**
 * A single shared instance, so every emitted RetryEffect compares equal.
 */
object RetryEffect : StopwatchCommentEvent
