/*
 * Reads from the multi-account repository whether the account limit has been reached and returns
 * that Boolean in UseCaseResult.Success; this method has no branch that returns
 * PortalResult.Error.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * アカウント上限到達判定UseCase
 *
 * @param portalMultiAccountRepository マルチアカウント関連Repository
 */
class GetAccountLimitUseCase(
    private val portalMultiAccountRepository: PortalMultiAccountRepository,
) : UseCase<Unit>() {

    sealed class UseCaseResult : PortalResult {
        data class Success(val data: Boolean) : UseCaseResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult {
        val accountLimitCount = portalMultiAccountRepository.isAccountLimit()
        return UseCaseResult.Success(accountLimitCount)
    }

}
