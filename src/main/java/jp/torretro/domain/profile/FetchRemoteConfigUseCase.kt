/*
 * Reads the launch config from the repository and wraps it as a PortalResult; success yields
 * FetchedConfigItem, and failure yields PortalResult.Error carrying the failure's error entity.
 */
package jp.torretro.domain.profile

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.ConfigEntity
import jp.torretro.model.repository.PortalLaunchRepository

class FetchRemoteConfigUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<Unit>(){

    sealed class ConfigItemResult : PortalResult {
        /**
         * The entity is nullable, so a successful read can still carry no config.
         */
        data class FetchedConfigItem(val configItem: ConfigEntity?): ConfigItemResult()
    }

    override suspend fun execute(parameters: Unit) = when(val configResult = portalLaunchRepository.config()) {
        is DataResult.Success -> ConfigItemResult.FetchedConfigItem(configResult.data)
        is DataResult.Failure -> PortalResult.Error(configResult.errorEntity)
    }
}
