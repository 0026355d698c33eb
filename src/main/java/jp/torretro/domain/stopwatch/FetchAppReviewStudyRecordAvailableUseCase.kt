/*
 * Forwards the repository's Boolean flag unchanged as UseCaseResult.Success, or the failure's
 * errorEntity as PortalResult.Error. No other logic sits between the repository call and the
 * result, and each execute call queries the repository again.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalStopwatchRepository

/**
 * 学習記録登録可能フラグを取得するユースケース
 */
class FetchAppReviewStudyRecordAvailableUseCase(
    private val portalStopwatchRepository: PortalStopwatchRepository,
) : UseCase<Unit>() {
    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalStopwatchRepository.fetchAppReviewStudyRecordAvailable()) {
            is DataResult.Success -> {
                UseCaseResult.Success(
                    data = result.data,
                )
            }
            is DataResult.Failure -> {
                PortalResult.Error(result.errorEntity)
            }
        }
    }

    sealed class UseCaseResult : PortalResult {
        data class Success(val data: Boolean) : UseCaseResult()
    }
}
