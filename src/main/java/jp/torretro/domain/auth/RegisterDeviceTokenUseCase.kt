/*
 * Registers the device token given as the parameter with the launch repository. A success returns
 * no data, and a failure passes the repository's error entity through in PortalResult.Error.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalLaunchRepository

class RegisterDeviceTokenUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<String>() {

    override suspend fun execute(parameters: String): PortalResult {
        return when (val result = portalLaunchRepository.tokenRegister(deviceToken = parameters)) {
            is DataResult.Success -> PortalResult.Success
            is DataResult.Failure -> PortalResult.Error(errorEntity = result.errorEntity)
        }
    }
}
