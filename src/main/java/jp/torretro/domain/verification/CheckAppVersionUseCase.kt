/*
 * Fetches version data from the launch repository, saves its API version, and turns it into a
 * force-update, optional-update or success result. A failed fetch becomes an error result that
 * carries the failure's error entity.
 */
package jp.torretro.domain.verification

import jp.torretro.domain.base.isOlderVersionThan
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.verification.VersionItemEntity
import jp.torretro.model.repository.PortalLaunchRepository

class CheckAppVersionUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<Unit>() {

    sealed class UpdateResult : PortalResult {
        data class ForceUpdate(val versionItem: VersionItemEntity) : UpdateResult()
        data class LatestUpdate(val versionItem: VersionItemEntity) : UpdateResult()
    }

    private fun getUpdateResult(
        versionItem: VersionItemEntity
    ): PortalResult {
        // An optional update needs two things. The record's modifiedAt must differ from the date
        // the repository has stored, and the latestVersion check against the fixed "4.0.18" string
        // must hold. A record whose date matches the stored one gives no prompt.
        val isRequired = versionItem.modifiedAt != portalLaunchRepository.getUpdateModifiedDate()
            && "4.0.18".isOlderVersionThan(versionItem.latestVersion)
        // The minVersion check comes first, so ForceUpdate wins even when the optional-update
        // condition also holds.
        return when {
            "4.0.18".isOlderVersionThan(versionItem.minVersion) -> UpdateResult.ForceUpdate(versionItem)
            isRequired -> UpdateResult.LatestUpdate(versionItem)
            else -> PortalResult.Success
        }
    }

    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalLaunchRepository.checkVersion()) {
            is DataResult.Success -> {
                portalLaunchRepository.saveApiVersion(result.data.apiVersion)
                getUpdateResult(result.data)
            }
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }
}
