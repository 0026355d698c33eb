package multiaccount

import app.event.StopwatchCommentEvent

/**
 * アカウント変更
 */
internal object SwitchAccountEffect : StopwatchCommentEvent
