package infopager

import androidx.lifecycle.viewModelScope
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.model.domain.account.AccountEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun updateBadges(viewModel: InfoViewModel, deep: Boolean) {
    viewModel.setRefreshing(true)

    val accountList = mutableListOf<AccountEntity>()
    val response = viewModel.getAccountList(Unit)
    // A response that is not Success, null data or a null account list returns without saving.
    val cache = (response as? GetAccountListUseCase.UseCaseResult.Success)?.data ?: return viewModel.setRefreshing(false)

    val accounts = cache.accountList ?: return viewModel.setRefreshing(false)
    for (info in accounts) {
        // Accounts are handled one at a time (GET /information/badges with each one's token).
        val getResult = viewModel.fetchBadgeStatusFor(info, deep)
        accountList.add(getResult)
        // True only after the last account, so the list is saved once; an empty list saves
        // nothing.
        if (accounts.size == accountList.size) {
            viewModel.viewModelScope.launch {
                updateAccountList(viewModel, accountList)
            }
        }
    }
}
