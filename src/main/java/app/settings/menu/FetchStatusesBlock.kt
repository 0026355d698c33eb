/*
 * Asks the login authorisation use case for the current statuses and routes its result. On
 * success, the entity goes to updateStatusesEntity. When unauthorised, an error dialog is shown.
 * On a generic error, the dialog offers a retry through fetchStatuses. Other results are ignored.
 */
package app.settings.menu

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.launch

internal class FetchStatusesBlock(
    private val viewModel: SettingsMenuViewModel
) {
    suspend operator fun invoke() {
        when (val result = viewModel.authoriseLoginUseCase(Unit)) {
            is AuthoriseLoginUseCase.AuthResult.Success -> {
                val entity = result.data
                // The update runs in its own viewModelScope coroutine, so invoke returns without
                // waiting for it.
                viewModel.viewModelScope.launch {
                    viewModel.updateStatusesEntity(entity)
                }
            }
            is AuthCheckResult.UnAuthorized -> {
                viewModel.eventDispatcher.send(ErrorDialog(result.errorEntity))
            }
            is UseCase.PortalResult.Error -> {
                viewModel.eventDispatcher.send(ErrorDialog(result.errorEntity) { viewModel.fetchStatuses() })
            }
            else -> Unit
        }
    }
}
