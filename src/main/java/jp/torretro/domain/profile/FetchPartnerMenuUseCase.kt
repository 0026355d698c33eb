/*
 * Asks the portal home repository to fetch and save the partner menu for one user and device type,
 * then maps its DataResult to a PortalResult: a Success holding the home entities, or whatever
 * checkSnackBarResult makes of the failure.
 */
package jp.torretro.domain.profile

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.checkSnackBarResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.model.repository.PortalHomeRepository

class FetchPartnerMenuUseCase(
    private val portalHomeRepository: PortalHomeRepository
) : UseCase<FetchPartnerMenuUseCase.RequestData>() {

    data class RequestData(val hashUserId: HashUserId, val deviceType: String)

    sealed class UseCaseResult: PortalResult {
        data class Success(val homeEntities: List<HomeEntity>) : UseCaseResult()
    }

    override suspend fun execute(parameters: RequestData): PortalResult {
        // Only the raw id inside the hashed user id is passed to the repository, together with the
        // device type.
        val getResult = portalHomeRepository.fetchAndSavePartnerMenu(parameters.hashUserId.id, parameters.deviceType)
        return when (getResult) {
            is DataResult.Success -> UseCaseResult.Success(getResult.data)
            is DataResult.Failure -> getResult.checkSnackBarResult()
        }
    }
}
