/*
 * Runs the change use case and gives the result to a suspended caller through the continuation.
 * After success that result is the current account, or null if there is none. After an error, an
 * error dialog is sent first and then null is returned.
 */
package multiaccount

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import kotlinx.coroutines.CancellableContinuation

// 現在のアカウントデータを切り替え、切り替え後のアカウントをcontinuationに返す
internal suspend fun MultiAccountViewModel.changeCurrentAccountData(
    continuation: CancellableContinuation<AccountEntity?>
) {
    when (val result = changeCurrentAccountDataUseCase(Unit)) {
        is UseCase.PortalResult.Success -> {
            val account = getCurrentAccount()
            if (account != null) {
                continuation.resume(value = account, onCancellation = null)
            } else {
                continuation.resume(value = null, onCancellation = null)
            }
        }
        is UseCase.PortalResult.Error -> {
            eventDispatcher.send(ErrorDialog(result.errorEntity, null))
            // Resuming after the dialog gives the waiting caller null instead of leaving it
            // suspended.
            continuation.resume(value = null, onCancellation = null)
        }
    }
}
