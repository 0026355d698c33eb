/*
 * Keeps a study record registration counter in the repository: true resets it, false increments
 * the stored value.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.model.repository.PortalStopwatchRepository

class SetStudyRecordRegistrationCountUseCase(
    private val portalStopwatchRepository: PortalStopwatchRepository
) : UseCase<Boolean>() {

    override suspend fun execute(parameters: Boolean): PortalResult {
        // Example: a stored 2 with false saves 3, while true saves 0 whatever was stored.
        val count = if (parameters) {
            0
        } else {
            portalStopwatchRepository.getStudyRecordRegistration() + 1
        }
        portalStopwatchRepository.setStudyRecordRegistration(count)
        return PortalResult.Success
    }
}
