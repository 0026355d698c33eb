/*
 * Fetches home menu entries for a hashed user id and device type from the home repository and
 * wraps them as a portal result. Failures are not mapped to a plain error here;
 * checkSnackBarResult decides the result for them.
 */
package jp.torretro.domain.profile

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.checkSnackBarResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.model.repository.PortalHomeRepository

class FetchHomeMenuUseCase(
    private val portalHomeRepository: PortalHomeRepository
) : UseCase<FetchHomeMenuUseCase.RequestData>() {

    override suspend fun execute(parameters: RequestData): PortalResult {

        return when (val result =
            portalHomeRepository.fetchAndSaveHomeMenu(
                parameters.hashUserId.id,
                parameters.deviceType
            )) {

            is DataResult.Success ->
                UseCaseResult.Success(result.data)

            is DataResult.Failure ->
                result.checkSnackBarResult()
        }
    }

    data class RequestData(
        val hashUserId: HashUserId,
        val deviceType: String
    )


    sealed class UseCaseResult : PortalResult {

        data class Success(val homeEntities: List<HomeEntity>) : UseCaseResult()
    }
}
