/*
 * Fetches from the repository whether the multi-account promotion dialog is enabled and returns it
 * as UseCaseResult.Success, or returns PortalResult.Error with the repository's error entity on
 * failure.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * マルチアカウントPRダイアログの表示有無に関するUseCase
 *
 * @param multiAccountRepository マルチアカウント関連Repository
 */
class FetchMultiAccountPrDialogEnabledFlagUseCase(
    private val multiAccountRepository: PortalMultiAccountRepository
) : UseCase<Unit>() {

    /**
     * Callers read isMultiAccountPrDialogEnabled only after matching this subtype, because errors
     * use PortalResult.Error outside this sealed class.
     */
    sealed class UseCaseResult : PortalResult {
        data class Success(val isMultiAccountPrDialogEnabled: Boolean) : UseCaseResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult =
        when (val result = multiAccountRepository.fetchMultiAccountPrDialogEnabled()) {
            is DataResult.Success -> UseCaseResult.Success(result.data)
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
}
