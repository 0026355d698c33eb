/*
 * Wraps the API version string held by the portal launch repository in VersionsResult.Success,
 * ignoring the Unit parameter and with no failure branch.
 */
package jp.torretro.domain.verification

import jp.torretro.domain.base.UseCase
import jp.torretro.model.repository.PortalLaunchRepository

class GetVersionsUseCase(
    private val portalLaunchRepository: PortalLaunchRepository,
) : UseCase<Unit>() {

    sealed class VersionsResult : UseCase.PortalResult {
        data class Success(
            val apiVersion: String,
        ) : VersionsResult()
    }

    /**
     * The repository property is read again on every execution.
     */
    override suspend fun execute(parameters: Unit): UseCase.PortalResult =
        VersionsResult.Success(
            apiVersion = portalLaunchRepository.apiVersion,
        )
}
