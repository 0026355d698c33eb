/*
 * Selects an account by passing it, together with the stopwatch data currently held by the
 * stopwatch repository, to the multi-account repository, and turns the outcome into a
 * PortalResult.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.repository.PortalMultiAccountRepository
import jp.torretro.model.repository.PortalStopwatchRepository

/**
 * アカウントを選択するUseCaseです。
 *
 */
class SelectAccountUseCase(
    private val portalMultiAccountRepository: PortalMultiAccountRepository,
    private val portalStopwatchRepository: PortalStopwatchRepository
): UseCase<AccountEntity>() {

    override suspend fun execute(parameters: AccountEntity): PortalResult {
        // The stopwatch data is read before selecting so the repository gets it in the same call,
        // and it may be null.
        val stopwatchEntity = (portalStopwatchRepository.getStopwatchData() as DataResult.Success<StopwatchEntity?>).data
        return when (val result = portalMultiAccountRepository.selectAccount(parameters, stopwatchEntity)) {
            is DataResult.Success -> PortalResult.Success
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }
}
