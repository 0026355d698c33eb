/*
 * Returns the account currently in use, read from the multi-account repository, always wrapped in
 * Success.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * 現在使用しているアカウントを取得するUseCaseです。
 *
 */
class GetCurrentAccountUseCase(private val portalMultiAccountRepository: PortalMultiAccountRepository): UseCase<Unit>() {

    sealed class UseCaseResult : PortalResult {
        data class Success(val data: AccountEntity?) : UseCaseResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult {
        // A null current account does not become an error; callers get Success with null data.
        return UseCaseResult.Success(portalMultiAccountRepository.getCurrentAccount())
    }
}
