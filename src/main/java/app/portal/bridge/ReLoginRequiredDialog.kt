/*
 * StopwatchCommentEvent pairing the AccountEntity needing re-login with an isBackEvent flag.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.account.AccountEntity

data class ReLoginRequiredDialog(val accountEntity: AccountEntity, val isBackEvent: Boolean) :
    StopwatchCommentEvent
