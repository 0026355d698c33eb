/*
 * Registers the token from getFcmToken for an account and does nothing if there is no token. On
 * success it logs an analytics event and, in a separate coroutine, saves the account marked as
 * registered and reloads the accounts. On error it shows a dialog whose retry calls
 * registerDeviceToken again.
 */
package multiaccount

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.launch

suspend fun registerDeviceTokenCoroutine(viewModel: MultiAccountViewModel, activeAccount: AccountEntity) {
  val deviceToken: String? = viewModel.getFcmToken()
  // Null and empty tokens are both skipped, so the use case never receives them.
  if (deviceToken.isNullOrEmpty()) {
    return
  }
  when (val result = viewModel.registerDeviceTokenUseCase(deviceToken)) {
    is UseCase.PortalResult.Success -> run {
          viewModel.analyticsTracker.logLabeledEvent(Event.BUTTON_CLICK, Label.NOTIFICATION_PERMISSION_COMPLETE_BUTTON.labelName)
          viewModel.viewModelScope.launch {
            // copy leaves the passed account unchanged, and only the saved copy is marked
            // registered.
            saveRegisteredDeviceTokenCoroutine(activeAccount.copy(isRegisteredDeviceToken = true), viewModel)
          }
        }
    is UseCase.PortalResult.Error ->
      viewModel.eventDispatcher.send(
        event = ErrorDialog(result.errorEntity) { retryRegisterDeviceTokenCoroutine(viewModel, activeAccount) }
      )
    else -> Unit
  }
}

/**
 * Stores the account with its device token marked registered, then reloads the accounts.
 */
suspend fun saveRegisteredDeviceTokenCoroutine(account: AccountEntity, viewModel: MultiAccountViewModel) {
  viewModel.saveAccountUseCase(SaveAccountUseCase.RequestData(account, true))
  viewModel.loadAccounts()
}
