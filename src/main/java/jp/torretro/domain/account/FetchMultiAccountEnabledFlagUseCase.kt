/*
 * Fetches the multi-account enabled flag from the repository and returns it as
 * UseCaseResult.Success, or returns PortalResult.Error with the repository's error entity on
 * failure.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * マルチアカウント機能の有効有無に関するUseCase
 *
 * @param multiAccountRepository マルチアカウント関連Repository
 */
class FetchMultiAccountEnabledFlagUseCase(
    private val multiAccountRepository: PortalMultiAccountRepository
) : UseCase<Unit>() {

    /**
     * Callers read isMultiAccountEnabled only after matching this subtype, because errors use
     * PortalResult.Error outside this sealed class.
     */
    sealed class UseCaseResult : PortalResult {
        data class Success(val isMultiAccountEnabled: Boolean) : UseCaseResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult =
        when (val result = multiAccountRepository.fetchMultiAccountEnabled()) {
            is DataResult.Success -> UseCaseResult.Success(result.data)
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
}
