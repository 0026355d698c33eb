/*
 * Fetches a subject learning report for an id and date from the stopwatch repository. It turns the
 * repository's DataResult into a PortalResult for callers of the UseCase base.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getStopwatchResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.SubjectLearningReportEntity
import jp.torretro.model.repository.PortalStopwatchRepository

class FetchSubjectLearningReportUseCase(
    private val portalStopwatchRepository: PortalStopwatchRepository
) : UseCase<FetchSubjectLearningReportUseCase.RequestData>() {

    /**
     * Only success carries data here, wrapping the report entity. A failure comes back as whatever
     * getStopwatchResult yields for it.
     */
    sealed class UseCaseResult : PortalResult {
        data class Success(
            val data: SubjectLearningReportEntity
        ) : UseCaseResult()
    }

    data class RequestData(
        val id: Int,
        val dateString: String
    )

    /**
     * dateString is passed through unchanged, so its expected format is set by the repository.
     */
    override suspend fun execute(parameters: RequestData): PortalResult {
        /**
         * The when is used as an expression, so these two branches must cover every DataResult the
         * repository returns.
         */
        return when (
            val result = portalStopwatchRepository.fetchSubjectLearningReport(
                id = parameters.id,
                dateString = parameters.dateString
            )
        ) {
            is DataResult.Success -> {
                UseCaseResult.Success(result.data)
            }
            is DataResult.Failure -> {
                result.getStopwatchResult()
            }
        }
    }
}
