/*
 * Event that carries the account whose device token gets registered or unregistered.
 */
package multiaccount

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.account.AccountEntity

data class RegisterOrUnRegisterDeviceToken(
        val accountEntity: AccountEntity
) : StopwatchCommentEvent
