/*
 * Marks one notification as read through the info repository, identified by its id and category,
 * and turns the repository outcome into PortalResult Success or an Error holding the failure's
 * error entity.
 */
package jp.torretro.domain.notification

import javax.inject.Inject
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalInfoRepository

class UpdateReadNotificationUseCase @Inject constructor(
    private val portalInfoRepository: PortalInfoRepository,
) : UseCase<UpdateReadNotificationUseCase.RequestData>() {

    override suspend fun execute(parameters: RequestData): UseCase.PortalResult {
        return when (
            val result =
                portalInfoRepository.read(parameters.id, parameters.category)
        ) {
            is DataResult.Success -> {
                UseCase.PortalResult.Success
            }
            is DataResult.Failure -> UseCase.PortalResult.Error(result.errorEntity)
        }
    }

    /**
     * Both id and category are passed unchanged to read, and nothing here checks their range.
     */
    data class RequestData(
        val id: Int,
        val category: Int,
    )
}
