package app.portal.bridge

import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.auth.ExtendAccessTokensUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.portal.presentation.MainViewModel

internal suspend fun MainViewModel.extendAccessTokensBody(force: Boolean) {
    // Read once so every account in this pass uses the same timestamp.
    val now = System.currentTimeMillis()
    val expire = expireTime
    // Nothing to do while the stored expiry time has not been reached
    if (expire != null) {
        if (now < expire) return
    }
    // No stored accounts (an Error result) or null data ends the pass with nothing done.
    val data = (getAccountList(Unit) as? GetAccountListUseCase.UseCaseResult.Success)?.data ?: return
    val accountList = data.accountList
    // Only active accounts are processed; an empty list changes nothing.
    accountList.filter { it.isActive }.forEach { accountEntity ->
        when (val result = extendAccessTokens(accountEntity.accessToken)) {
            is ExtendAccessTokensUseCase.UseCaseResult.Success -> {
                val startTime = result.data
                // Stores now plus result.data; e.g. now 1000 and data 500 give 1500. Later
                // successes overwrite earlier ones.
                expireTime = startTime + now
            }

            is AuthCheckResult.UnAuthorized -> {
                // The current account without force shows an error; otherwise the account is saved
                // as not current.
                if (accountEntity.isCurrent && !force) {
                    uiEvents.send(ErrorDialog(portalError = result.errorEntity))
                } else {
                    updateAccount(accountEntity.copy(isCurrent = false))
                }
            }
        }
    }
}
