package multiaccount

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.launch

suspend fun registerDeviceTokenCoroutine(viewModel: MultiAccountViewModel, activeAccount: AccountEntity) {
  val deviceToken: String? = viewModel.getFcmToken()
  // A null or empty FCM token ends the call silently: no request and no dialog.
  if (deviceToken.isNullOrEmpty()) {
    return
  }
  when (val result: UseCase.PortalResult<Unit?> = viewModel.registerDeviceTokenUseCase(deviceToken)) {
    is UseCase.PortalResult.Success<*> -> run {
          viewModel.analyticsTracker.track(Event.BUTTON_CLICK, Label.NOTIFICATION_PERMISSION_COMPLETE_BUTTON.labelName)
          // The save runs as a separate job, so this function returns without waiting for it. The
          // saved copy is marked as registered.
          viewModel.viewModelScope.launch {
            saveRegisteredDeviceTokenCoroutine(activeAccount.copy(isDeviceTokenRegistered = true), viewModel)
          }
        }
    is UseCase.PortalResult.Error ->
      viewModel.eventDispatcher.send(
        event = ErrorDialog(
          error = result.errorEntity,
          tryAgainAction = registerDeviceTokenAction(viewModel, activeAccount)
        )
      )
    else -> Unit
  }
}
