/*
 * Fetches the emergency message and wraps it in HasEmergencyMessage when one exists. Otherwise it
 * returns Nothing, or an error result carrying the failure's error entity when the fetch fails.
 */
package jp.torretro.domain.verification

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.verification.EmergencyMessageEntity
import jp.torretro.model.repository.PortalLaunchRepository

class CheckEmergencyMessageUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<Unit>() {

    sealed class EmergencyResult : PortalResult {
        data class HasEmergencyMessage(
            val emergencyMessageEntity: EmergencyMessageEntity
        ) : EmergencyResult()

        object Nothing : EmergencyResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalLaunchRepository.emergencyMessage()) {
            is DataResult.Success -> {
                // The flag is compared with true, so both false and null count as no message.
                if (result.data.emergencyMessageExists == true) {
                    EmergencyResult.HasEmergencyMessage(result.data)
                } else {
                    EmergencyResult.Nothing
                }
            }
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }
}
