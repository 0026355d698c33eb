/*
 * Copies the current account with new statuses, saves that copy as an update, and publishes it to
 * the screen state only when the save succeeds.
 */
package app.settings.menu

import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.auth.StatusesEntity
import kotlinx.coroutines.flow.update

suspend fun SettingsMenuViewModel.updateStatusesEntity(statusesEntity: StatusesEntity) {
    // Any result other than Success from the lookup gives null, so nothing is saved or shown.
    val result = (getCurrentAccountUseCase(Unit) as? GetCurrentAccountUseCase.UseCaseResult.Success)?.data
    result?.also { accountEntity ->
        accountEntity.copy(statusesEntity = statusesEntity).let { updatedAccount ->
            saveAccountUseCase(
                SaveAccountUseCase.RequestData(
                    accountEntity = updatedAccount,
                    isUpdate = true
                )
            ).also { saveResult ->
                if (saveResult is UseCase.PortalResult.Success) {
                    // Writes the same copy that was saved, so the screen matches what was stored.
                    uiState.update { it.copy(accountEntity = updatedAccount) }
                }
                if (saveResult is UseCase.PortalResult.Error) {
                    // A failed save leaves the UI state unchanged.
                }
            }
        }
    }
}
