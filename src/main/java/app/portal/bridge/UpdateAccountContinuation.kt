/*
 * Saves one account through saveAccount, passing true as the request's second argument. On success
 * it sends SwitchAccountEffect, and an Error result is dropped without any event.
 */
package app.portal.bridge

import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.presentation.MainViewModel
import multiaccount.SwitchAccountEffect

internal suspend fun MainViewModel.updateAccountBody(accountToSave: AccountEntity) {
    when (saveAccount(SaveAccountUseCase.RequestData(accountToSave, true))) {
        is UseCase.PortalResult.Success -> uiEvents.send(SwitchAccountEffect)
        is UseCase.PortalResult.Error -> Unit
    }
}
