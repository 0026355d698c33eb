package multiaccount

import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label

// Saves the given account.
// An account that is already stored takes over the new login data. Otherwise the account is saved
// as given, with its notification flags set when it is the first account.
// Duplicate and limit errors are confirmed with the user before leaving the screen.
suspend fun saveAccountCoroutine(
    account: jp.torretro.model.domain.account.AccountEntity,
    viewModel: MultiAccountViewModel,
    isAddingAccount: Boolean,
    isFromLaunchScreen: Boolean
) {
    viewModel.isUpdating = isAddingAccount
    viewModel.isInitialized = isFromLaunchScreen
    // Read before saving, so it still reflects the list without this account. A null list counts
    // as empty, which makes this the first account.
    val isFirstAccount = viewModel.getAccountList()?.isEmpty() ?: true

    // A stored account is matched by userId alone.
    val currAcc = viewModel.getAccountList()?.find { it.userId == account.userId }
    val savedAccount = if (currAcc != null) {
        // Keep the stored account's other settings and take over the new login data.
        currAcc.copy(
            userId = account.userId,
            hashUserId = account.hashUserId,
            accessToken = account.accessToken,
            isActive = account.isActive,
            isCurrent = account.isCurrent,
            statusesEntity = account.statusesEntity
        )
    } else {
        // Both notification flags follow isFirstAccount, so only the first account starts with
        // them set.
        account.copy(
            isReceiveNotification = isFirstAccount,
            isShowNotificationDialog = isFirstAccount
        )
    }

    val saveResult = viewModel.saveAccountUseCase.invoke(
        SaveAccountUseCase.RequestData(
            savedAccount,
            !isAddingAccount
        )
    )
    
    if (saveResult is UseCase.PortalResult.Success) {
        if (isFirstAccount || isAddingAccount) {
            // The list is read after the save, so the count includes the saved account. It is 0
            // when the list is null.
            viewModel.analyticsTracker.logEvent(Event.MULTI_ACCOUNT_ADD_ACCOUNT_COMPLETE, Pair(Label.MULTI_ACCOUNT_NUM_OF_ACCOUNT.labelName, viewModel.getAccountList()?.size ?: 0))
        }
        viewModel.updateAccountState(savedAccount, false, true)
    } else if (saveResult is UseCase.PortalResult.Error) {
        // Error types other than these two are ignored, and the screen stays as it is.
        when (saveResult.errorEntity) {
            is jp.torretro.model.domain.base.PortalError.AccountDuplicateError -> {
                // The account is refreshed and the screen left only when the user confirms.
                if (viewModel.confirmAccountError()) {
                    viewModel.refreshCurrentAccount()
                    viewModel.sendEvent(NavigateBackEffect)
                }
            }
            is jp.torretro.model.domain.base.PortalError.AccountLimitReachError -> {
                if (viewModel.confirmAccountError()) {
                    viewModel.refreshCurrentAccount()
                    viewModel.sendEvent(RetryEffect)
                }
            }
            else -> Unit
        }
    }
}
