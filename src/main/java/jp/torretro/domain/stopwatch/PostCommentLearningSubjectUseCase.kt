/*
 * Posts a comment on a subject learning report through the stopwatch repository. It reduces the
 * outcome to a PortalResult, either a bare success or the failure mapped by getStopwatchResult.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getStopwatchResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.model.repository.PortalStopwatchRepository

class PostCommentLearningSubjectUseCase(
    private val portalStopwatchRepository: PortalStopwatchRepository
) : UseCase<CommentSubjectLearningReportEntity>() {

    override suspend fun execute(parameters: CommentSubjectLearningReportEntity): PortalResult {
        return when (
            val result = portalStopwatchRepository.postCommentSubjectLearningReport(parameters)
        ) {
            is DataResult.Success -> {
                // Any data in the successful response is dropped, so callers only learn that the
                // post went through.
                PortalResult.Success
            }
            is DataResult.Failure -> {
                result.getStopwatchResult()
            }
        }
    }
}
