/*
 * Loads the subject list from the repository and returns Success with the list only when it holds
 * at least one entry. A null list and an empty list both become the Empty object, so Success never
 * carries an empty list.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.StopwatchResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getStopwatchResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.repository.PortalStopwatchRepository

/**
 * 科目一覧を取得するUseCase
 */
class FetchLearningSubjectsUseCase(private val portalStopwatchRepository: PortalStopwatchRepository) :
    UseCase<Unit>() {
    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalStopwatchRepository.fetchLearningSubjects()) {
            is DataResult.Success -> {
                if (result.data.isNullOrEmpty()) UseCaseResult.Empty else UseCaseResult.Success(
                    data = result.data
                )
            }
            is DataResult.Failure -> {
                // Unlike the sibling use cases, failures are mapped through getStopwatchResult
                // rather than wrapped directly in PortalResult.Error.
                result.getStopwatchResult()
            }
        }
    }

    sealed class UseCaseResult : PortalResult {
        data class Success(val data: List<LearningSubjectEntity>) : UseCaseResult()

        object Empty : UseCaseResult()
    }
}
