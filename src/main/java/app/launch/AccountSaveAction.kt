package app.launch

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.account.AccountEntity

/**
 * A login that just finished: the launch screen saves [account] through the multi-account view
 * model (saveAccountCoroutine), which goes on to home.
 */
data class AccountSaveAction(val account: AccountEntity) : StopwatchCommentEvent
