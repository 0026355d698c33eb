/*
 * Fetches the registration count from the repository and compares it with the repository's
 * getStudyRecordRegistration value to pick one of three results. A failed fetch becomes
 * PortalResult.Error without reading that value.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalStopwatchRepository

/**
 * 学習記録登録回数からレビュー依頼の要否を返すユースケース
 */
class FetchExceedStudyRecordRegistrationUseCase(
    private val portalStopwatchRepository: PortalStopwatchRepository,
) : UseCase<Unit>() {
    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalStopwatchRepository.fetchAppReviewStudyRecordRegistrationCount()) {
            is DataResult.Success -> {
                getResult(result)
            }
            is DataResult.Failure -> {
                PortalResult.Error(result.errorEntity)
            }
        }
    }

    private fun getResult(result: DataResult.Success<Int>): PortalResult {
        val defaultCount = portalStopwatchRepository.getStudyRecordRegistration()
        return when {
            // Order matters: equality is tested first, so the <= branch only sees counts strictly
            // lower. With a value of 5, count 5 gives FirstReviewCall(5), 3 gives ReviewCall and 7
            // gives NotCall.
            result.data == defaultCount -> UseCaseResult.FirstReviewCall(result.data)
            result.data <= defaultCount -> UseCaseResult.ReviewCall
            else -> UseCaseResult.NotCall
        }
    }

    sealed class UseCaseResult : PortalResult {
        data class FirstReviewCall(val count: Int) : UseCaseResult()
        object ReviewCall : UseCaseResult()
        object NotCall : UseCaseResult()
    }
}
