/*
 * Asks the settings repository for published beta download info and turns it into a portal result.
 * When the fetch succeeds and a usable newer beta exists, the result carries its link; otherwise
 * the result is plain success. When the fetch fails, the result is an error carrying the failure's
 * entity.
 */
package jp.torretro.domain.profile

import jp.torretro.domain.base.isOlderVersionThan
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalSettingsRepository

class FetchBetaInfoUseCase(
    private val portalSettingsRepository: PortalSettingsRepository
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {

        return when (val result = portalSettingsRepository.betaDownload()) {
            is DataResult.Success -> {
                // Missing data or fields become empty strings, which the isNotEmpty checks below
                // treat as no beta.
                val version = result.data?.version ?: ""
                val appUrl = result.data?.app_url ?: ""
                // A beta link is offered only when the published version is newer than this build
                val shouldShowUpdateDialog =
                    version.isNotEmpty() &&
                    "4.0.18".isOlderVersionThan(version) &&
                    appUrl.isNotEmpty()

                // Versions compare by their numbers: "4.0.100" is newer, "4.0.2" is not.
                if(shouldShowUpdateDialog)
                    BetaInfoResult.BetaLinkExists(appUrl) else PortalResult.Success
            }

            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }

    /**
     * Lets callers match this use case's own result alongside the generic PortalResult cases.
     */
    sealed class BetaInfoResult : PortalResult {

        data class BetaLinkExists(
            val appUrl: String
        ) : BetaInfoResult()
    }
}
