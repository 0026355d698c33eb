package multiaccount

import app.event.StopwatchCommentEvent

/**
 * A single shared instance, so every emitted NavigateBackEffect compares equal.
 */
internal object NavigateBackEffect : StopwatchCommentEvent
