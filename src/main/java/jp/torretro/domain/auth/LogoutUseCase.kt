/*
 * Logs out through the login repository and reduces the outcome to a bare PortalResult.Success or
 * to an Error carrying the repository's error entity; any success data is dropped.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalLoginRepository

class LogoutUseCase(
    private val portalLoginRepository: PortalLoginRepository
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalLoginRepository.logout()) {
            is DataResult.Success -> PortalResult.Success
            is DataResult.Failure -> PortalResult.Error(errorEntity = result.errorEntity)
        }
    }
}
