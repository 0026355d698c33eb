package app.launch

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.profile.UserId

/**
 * A background start from a notification for [userId] while several accounts are stored: the launch
 * screen opens the notification account switch for that user.
 */
data class AccountSwitchAction(val userId: UserId) : StopwatchCommentEvent
