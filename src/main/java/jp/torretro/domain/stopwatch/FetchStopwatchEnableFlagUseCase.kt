/*
 * Fetches the stopwatch enable flag from the repository in one call. It passes the Boolean on
 * unchanged as UseCaseResult.Success, or the failure's errorEntity as PortalResult.Error.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalStopwatchRepository

/**
 * ストップウォッチ利用可能フラグを取得するユースケース
 */
class FetchStopwatchEnableFlagUseCase(
    private val portalStopwatchRepository: PortalStopwatchRepository,
) : UseCase<Unit>() {
    override suspend fun execute(parameters: Unit): PortalResult {
        // Nothing is cached here, so each execute call goes to the repository again.
        return when (val result = portalStopwatchRepository.fetchStopwatchEnableFlag()) {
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
