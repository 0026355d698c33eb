/*
 * Unregisters the device token with the launch repository and calls resetRegistrationId only when
 * that request succeeds. On failure the reset is skipped and the repository's error entity is
 * returned.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalLaunchRepository

class UnRegisterDeviceTokenUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<String>() {

    override suspend fun execute(parameters: String): PortalResult {
        return when (val result = portalLaunchRepository.tokenUnRegister(deviceToken = parameters)) {
            is DataResult.Success -> {
                portalLaunchRepository.resetRegistrationId()
                PortalResult.Success
            }
            is DataResult.Failure -> PortalResult.Error(errorEntity = result.errorEntity)
        }
    }
}
