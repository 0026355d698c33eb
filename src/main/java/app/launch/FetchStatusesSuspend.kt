/*
 * Runs the login authorisation check and returns its statuses data, or null. An unauthorised
 * result shows an error dialog with no retry, a general error shows one whose retry calls
 * fetchStatuses, and any other result returns null with no dialog.
 */
package app.launch

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.auth.StatusesEntity

internal suspend fun LaunchViewModel.FetchStatusesSuspend(): StatusesEntity? {

    return when (val result = authoriseLoginUseCase(Unit)) {

        is AuthoriseLoginUseCase.AuthResult.Success -> {
            result.data
        }
        is AuthCheckResult.UnAuthorized -> {
            eventDispatcher.send(ErrorDialog(result.errorEntity))
            null
        }
        is UseCase.PortalResult.Error -> {
            eventDispatcher.send(ErrorDialog(result.errorEntity, ::fetchStatuses))
            null
        }
        else -> null
    }
}
