package multiaccount

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.CancellableContinuation

suspend fun UpdateAccountCoroutine(
    viewModel: MultiAccountViewModel,
    continuation: CancellableContinuation<Boolean>,
) {
    // Without a current account nothing is saved and the caller gets false.
    val currentAccount = viewModel.getCurrentAccount() ?: return continuation.resume(false, null)
    // Saves a copy as an update; success resumes the waiting caller with true.
    when (
        val ret = viewModel.saveAccountUseCase.invoke(
            SaveAccountUseCase.RequestData(
            // The saved copy has the account's unread flag cleared
            accountEntity = currentAccount.copy(
                isUnread = false,
            ),
            isUpdate = true,
        )
        )
    ) {
        is UseCase.PortalResult.Success -> continuation.resume(true, null)
        is UseCase.PortalResult.Error -> {
            // The error dialog is sent before the caller is resumed with false.
            viewModel.eventDispatcher.send(
                ErrorDialog(ret.errorEntity, null)
            )
            continuation.resume(false, null)
        }
        else -> Unit
    }
}
