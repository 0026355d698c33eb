package multiaccount

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.CancellableContinuation

suspend fun UpdateAccountCoroutine(
    viewModel: MultiAccountViewModel,
    continuation: CancellableContinuation<Boolean>,
) {
    // Without a current account nothing is saved.
    val currentAccount = viewModel.getCurrentAccount() ?: return
    // Saves a copy with isSwitch set; success resumes the waiting caller with true.
    when (
        val ret = viewModel.saveAccountUseCase.invoke(
            SaveAccountUseCase.RequestData(
            // The saved copy has three of the account's flags cleared
            account = currentAccount.copy(
                isUnread = false,
                hasUnreadNotice = false,
                hasUnreadMessage = false,
            ),
            isSwitch = true,
        )
        )
    ) {
        is UseCase.PortalResult.Success -> continuation.resume(true, null)
        is UseCase.PortalResult.Error -> {
            // The error dialog is sent before the caller is resumed with false.
            viewModel.eventDispatcher.send(
                ErrorDialog(
                    ret.errorEntity,
                    2
                )
            )
            continuation.resume(false, null)
        }
        else -> Unit
    }
}
