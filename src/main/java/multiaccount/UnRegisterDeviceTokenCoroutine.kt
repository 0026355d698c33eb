package multiaccount

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.launch

// Unregisters the stored device token and resumes the continuation with whether it succeeded.
// On success the account is saved as no longer registered; on error the error dialog is shown
// with a retry that unregisters again.
suspend fun unRegisterDeviceTokenCoroutine(
    entity: jp.torretro.model.domain.account.AccountEntity,
    continuation: kotlinx.coroutines.CancellableContinuation<Boolean>,
    viewModel: MultiAccountViewModel
) {
    val token = viewModel.getDeviceToken()
    // With a null or empty token no request is made and the result is false.
    if (!token.isNullOrEmpty()) {
        val result = viewModel.unRegisterDeviceTokenUseCase.invoke(token)
        if (result is UseCase.PortalResult.Success) {
            val updatedAccount = entity.copy(
                isRegisteredDeviceToken = false
            )
            // The save is launched without waiting, so the continuation resumes true before it
            // finishes. A failed save does not change that result.
            viewModel.viewModelScope.launch {
                viewModel.saveAccountUseCase.invoke(SaveAccountUseCase.RequestData(updatedAccount, true))
            }
            continuation.resume(true, null)
        } else if (result is UseCase.PortalResult.Error) {
            viewModel.eventDispatcher.send(ErrorDialog(
                result.errorEntity,
                retryEvent = {
                    viewModel.viewModelScope.launch {
                        // The retry runs in its own coroutine and does not resume this
                        // continuation, which has already resumed false.
                        retryUnRegisterDeviceTokenCoroutine(viewModel, entity)
                    }
                }
            ))
            continuation.resume(false, null)
        }
    } else {
        continuation.resume(false, null)
    }
}
