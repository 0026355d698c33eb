package multiaccount

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import app.home.callbacks.LoadingDialog
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.launch
import app.stopwatch.learningsubject.LoginResultHandler

// Selects the given account.
// On success the current account is read again; if there is one, the custom dimension refresh is
// launched without waiting for it, and then either the loading event is sent or the home navigation
// for the selected user is launched. On error the error dialog is shown.
suspend fun selectAccountCoroutine(
    account: jp.torretro.model.domain.account.AccountEntity,
    viewModel: MultiAccountViewModel,
    isValid: Boolean,
    isStatusesReachLimit: Boolean
) {
    val selectResult = viewModel.selectAccountUseCase.invoke(account)
    if (selectResult is UseCase.PortalResult.Success) {
        // The current account is read again after the select. When it is null, nothing further
        // happens and no dialog is shown.
        val updatedAccount = viewModel.refreshCurrentAccount()
        if (updatedAccount != null) {
            // Launched separately and not awaited, so the following steps do not wait for the
            // refresh.
            viewModel.viewModelScope.launch { 
                FetchCustomDimension(viewModel) 
            }
            if (isValid) {
                viewModel.viewModelScope.launch {
                    // invokeOnCompletion also runs the handler when this job is cancelled.
                    viewModel.eventDispatcher.send(LoadingDialog)
                }.invokeOnCompletion(SwitchAccountCompletionHandler(isStatusesReachLimit, viewModel))
            } else {
                viewModel.viewModelScope.launch {
                    // Uses the userId of the re-read account, not of the passed account.
                    NavigateToHomeCoroutine(updatedAccount.userId, viewModel)
                }.invokeOnCompletion(LoginResultHandler(viewModel, 2))
            }
        }
    } else if (selectResult is UseCase.PortalResult.Error) {
        val error = selectResult.errorEntity
        viewModel.eventDispatcher.send(ErrorDialog(error, 2))
    }
}
