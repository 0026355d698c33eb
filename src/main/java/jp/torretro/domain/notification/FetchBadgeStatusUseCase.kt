/*
 * Fetches notification badge data and turns the repository outcome into a use-case result. execute
 * passes the access token and start time from RequestData to PortalInfoRepository.badges. A
 * Success yields FetchedBadgeStatus holding the returned InfoBadgeEntity list, and a Failure goes
 * through getAuthCheckResult, so unauthorized errors become UnAuthorized and the rest become
 * Error.
 */
package jp.torretro.domain.notification

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getAuthCheckResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.notification.InfoBadgeEntity
import jp.torretro.model.repository.PortalInfoRepository

class FetchBadgeStatusUseCase(
    private val portalInfoRepository: PortalInfoRepository,
) : UseCase<FetchBadgeStatusUseCase.RequestData>() {
    data class RequestData(
        val accessToken: String,
        val startAt: String,
    )
    sealed class BadgeStatusResult : PortalResult{
        data class FetchedBadgeStatus(val badgeInfoList: List<InfoBadgeEntity>) : BadgeStatusResult()
    }
    override suspend fun execute(parameters: RequestData): PortalResult {
        return when (val result = portalInfoRepository.badges(parameters.accessToken, parameters.startAt)) {
            is DataResult.Failure -> {
               result.getAuthCheckResult()
            }

            is DataResult.Success -> {
                BadgeStatusResult.FetchedBadgeStatus(result.data)
            }
        }
    }
}
