package multiaccount

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

// Selects the given account.
// On success the current account is read again (its access token and stopwatch become the working
// ones); if there is one, its unread mark is cleared, the custom dimension refresh is launched
// without waiting for it, and home opens for the selected user; when a switch was in progress the
// "switched" snackbar follows. On error the error dialog is shown.
// isAccountSelected: picked on a list screen (account list, notification switch) rather than on
// home's account sheet; home is opened anew in both cases, so it loads the new account's profile
// and menus. isSwitched: the account differs from the previous current one.
suspend fun selectAccountCoroutine(
    account: jp.torretro.model.domain.account.AccountEntity,
    viewModel: MultiAccountViewModel,
    @Suppress("UNUSED_PARAMETER") isAccountSelected: Boolean,
    isSwitched: Boolean
) {
    val selectResult = viewModel.selectAccountUseCase.invoke(account)
    if (selectResult is UseCase.PortalResult.Success) {
        // The current account is read again after the select. When it is null, nothing further
        // happens and no dialog is shown.
        val updatedAccount = viewModel.refreshCurrentAccount()
        if (updatedAccount != null) {
            suspendCancellableCoroutine { continuation ->
                viewModel.viewModelScope.launch { UpdateAccountCoroutine(viewModel, continuation) }
            }
            // Launched separately and not awaited, so the following steps do not wait for the
            // refresh.
            viewModel.viewModelScope.launch {
                viewModel.fetchCustomDimension()
            }
            viewModel.viewModelScope.launch {
                // Uses the userId of the re-read account, not of the passed account.
                navigateToHomeCoroutine(viewModel, updatedAccount.userId.id)
            }.invokeOnCompletion {
                // The snack bar is sent only while a switch is in progress.
                if (viewModel.isUpdating) {
                    viewModel.isUpdating = false
                    viewModel.viewModelScope.launch { sendSwitchAccountSnackBarCoroutine(viewModel) }
                }
                viewModel.loadAccounts()
            }
        }
    } else if (selectResult is UseCase.PortalResult.Error) {
        val error = selectResult.errorEntity
        viewModel.eventDispatcher.send(ErrorDialog(error, null))
    }
}
