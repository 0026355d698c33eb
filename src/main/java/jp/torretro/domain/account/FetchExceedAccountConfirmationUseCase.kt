/*
 * Fetches a count from the multi-account repository and compares it with the locally stored
 * account confirmation count, giving one of three outcomes. A fetch failure is returned as
 * PortalResult.Error with the repository's error entity.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * 取得したカウント回数と保存済みのカウント回数を比較した結果に関するUseCase
 *
 * @param portalMultiAccountRepository マルチアカウント関連Repository
 */
class FetchExceedAccountConfirmationUseCase(
    private val portalMultiAccountRepository: PortalMultiAccountRepository
) : UseCase<Unit>() {

    sealed class UseCaseResult : PortalResult {
        object NotCall : UseCaseResult()
        object ReviewCall : UseCaseResult()
        data class FirstReviewCall(val count: Int) : UseCaseResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result =
            portalMultiAccountRepository.fetchAppReviewAccountConfirmationCount()
        ) {
            is DataResult.Success -> getResult(result)
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }

    private fun getResult(success: DataResult.Success<Int>): PortalResult {
        val accountConfirmationCount = portalMultiAccountRepository.getAccountConfirmationCount()
        return when {
            // Equality is tested before the <= branch so it wins: a fetched 3 against a stored 3
            // gives FirstReviewCall(3), against 5 gives ReviewCall, and against 2 gives NotCall.
            success.data == accountConfirmationCount -> UseCaseResult.FirstReviewCall(success.data)
            success.data <= accountConfirmationCount -> UseCaseResult.ReviewCall
            else -> UseCaseResult.NotCall
        }
    }
}
