/*
 * Callable wrapper that gets a user's home data source from the portal home repository, passing
 * only the raw id.
 */
package jp.torretro.domain.profile

import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.repository.PortalHomeRepository

class GetHomeDataUseCase(private val portalHomeRepository: PortalHomeRepository) {

    suspend operator fun invoke(parameters: HashUserId) = portalHomeRepository.getHomeDataSource(parameters.id)
}
