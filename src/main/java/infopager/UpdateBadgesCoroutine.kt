package infopager

import androidx.lifecycle.viewModelScope
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.model.domain.account.AccountEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun updateBadges(viewModel: InfoPagerViewModel, deep: Boolean) {
    viewModel.setRefreshing(true)

    val accountList = mutableListOf<AccountEntity>()
    val response = viewModel.getAccountList(Unit)
    // A response that is not Success makes this cast throw; null data or a null account list
    // returns without saving.
    val cache = (response as GetAccountListUseCase.UseCaseResult.Success).data ?: return

    val accounts = cache.accountList ?: return
    for (info in accounts) {
        // Accounts are handled one at a time, and updateInfoBadge must resume the continuation or
        // this never returns.
        val getResult = suspendCancellableCoroutine<AccountEntity> { continuation ->
            viewModel.viewModelScope.launch {
                updateInfoBadge(info, viewModel, deep, continuation)
            }
        }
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
