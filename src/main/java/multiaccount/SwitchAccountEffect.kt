package multiaccount

import app.ui.StopwatchCommentEvent

/**
 * アカウント変更
 */
internal object SwitchAccountEffect : StopwatchCommentEvent
