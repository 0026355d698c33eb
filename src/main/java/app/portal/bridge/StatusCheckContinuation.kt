/*
 * Checks authorization for each active stored account and turns each outcome into a UI event or an
 * account update. The account list is read once, and checkAuth runs per active account. On success
 * with expireCheck set, a non-current account sends an ExpiredError dialog unless force is set. An
 * UnAuthorized result either shows its error or clears the account's isCurrent flag through
 * updateAccount.
 */
package app.portal.bridge

import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.PortalError
import jp.torretro.portal.presentation.MainViewModel

internal suspend fun MainViewModel.statusCheckBody(expireCheck: Boolean, force: Boolean) {
    // No stored accounts (an Error result) or null data ends the check with nothing done.
    val data = (getAccountList(Unit) as? GetAccountListUseCase.UseCaseResult.Success)?.data ?: return
    val accountList = data.accountList
    accountList.filter { it.isActive }.forEach { accountEntity ->
        when (val result = checkAuth(accountEntity.accessToken)) {
            is UseCase.PortalResult.Success -> {
                if (expireCheck) {
                    if (!accountEntity.isCurrent && !force) {
                        uiEvents.send(
                            ErrorDialog(
                                PortalError.ExpiredError()
                            )
                        )
                    }
                }
            }

            is AuthCheckResult.UnAuthorized -> {
                // force suppresses the dialog, so with force=true and isCurrent=true the current
                // account is demoted through updateAccount instead.
                if (accountEntity.isCurrent && !force) {
                    uiEvents.send(ErrorDialog(portalError = result.errorEntity))
                } else {
                    updateAccount(accountEntity.copy(isCurrent = false))
                }
            }
        }
    }
}
