/*
 * Stores the chosen learning subject in the stopwatch data. It reads the current StopwatchEntity,
 * replaces only its subject and saves it back, so the read must succeed before anything is
 * written.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.repository.PortalStopwatchRepository

class SetLearningSubjectUseCase(
    private val portalStopwatchRepository: PortalStopwatchRepository
) : UseCase<LearningSubjectEntity>() {

    override suspend fun execute(parameters: LearningSubjectEntity): PortalResult {
        return when (val result = portalStopwatchRepository.getStopwatchData()) {
            is DataResult.Success -> {
                // When no stopwatch data exists yet, a new StopwatchEntity is built with only the
                // subject set, and its other fields take their constructor defaults.
                val stopwatchData = (
                    result.data?.copy(
                        learningSubjectEntity = parameters
                    ) ?: StopwatchEntity(
                        learningSubjectEntity = parameters
                    )
                )
                portalStopwatchRepository.saveStopwatchData(stopwatchData)
                PortalResult.Success
            }
            is DataResult.Failure -> {
                // A failed read skips the save and returns the raw error entity instead of going
                // through getStopwatchResult.
                PortalResult.Error(result.errorEntity)
            }
        }
    }
}
