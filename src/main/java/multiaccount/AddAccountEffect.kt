package multiaccount

import app.ui.StopwatchCommentEvent

/**
 * アカウント追加押下
 */
internal object AddAccountEffect : StopwatchCommentEvent
