/*
 * Saves the given accounts through the view model; a Success result sends SwitchAccountEffect
 * through eventDispatcher, and an Error result is ignored.
 */
package infopager

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import multiaccount.SwitchAccountEffect

suspend fun updateAccountList(viewModel: InfoViewModel, getList: List<AccountEntity>) {
    val result = viewModel.saveAccountList(getList)
    when (result) {
        is UseCase.PortalResult.Success -> viewModel.eventDispatcher.send(SwitchAccountEffect)
        is UseCase.PortalResult.Error -> {}
    }
}
