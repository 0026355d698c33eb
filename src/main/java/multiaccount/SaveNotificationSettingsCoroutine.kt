package multiaccount

import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase

// Saves the notification setting on the current account.
// Does nothing when there is no current account; when notifications were enabled and the save
// succeeds, the view model is told about the updated account.
suspend fun saveNotificationSettingsCoroutine(viewModel: MultiAccountViewModel, isNotificationEnabled: Boolean) {
    val currentAccount = viewModel.getCurrentAccount() ?: return
    // The setting is marked confirmed whether notifications are turned on or off.
    val newAccount = currentAccount.copy(
        isReceiveNotification = isNotificationEnabled,
        isShowNotificationDialog = true
    )
    val result = viewModel.saveAccountUseCase.invoke(SaveAccountUseCase.RequestData(newAccount, true))
    // A successful save that turns notifications off does not notify the view model, and a failed
    // save is silent.
    if (result is UseCase.PortalResult.Success && isNotificationEnabled) {
        viewModel.notifyAccountUpdated(newAccount)
    }
}
