package multiaccount

import app.event.StopwatchCommentEvent

/**
 * アカウント追加押下
 */
internal object AddAccountEffect : StopwatchCommentEvent
