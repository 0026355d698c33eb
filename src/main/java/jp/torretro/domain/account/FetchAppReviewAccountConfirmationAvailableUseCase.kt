/*
 * Asks the multi-account repository whether the app-review account confirmation is available and
 * returns the Boolean answer inside this class's UseCaseResult.Success.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * アプリレビューの必要有無に関するUseCase
 *
 * @param portalMultiAccountRepository マルチアカウント関連Repository
 */
class FetchAppReviewAccountConfirmationAvailableUseCase(
    private val portalMultiAccountRepository: PortalMultiAccountRepository,
) : UseCase<Unit>() {

    /**
     * Only a success case is defined here, so a failure comes back as the shared
     * PortalResult.Error and callers must match both types.
     */
    sealed class UseCaseResult : PortalResult {
        data class Success(
            val data: Boolean,
        ) : UseCaseResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult =
        when (val result = portalMultiAccountRepository.fetchAppReviewAccountConfirmationAvailable()) {
            is DataResult.Success -> UseCaseResult.Success(result.data)
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
}
