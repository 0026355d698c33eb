/*
 * Fetches the account list from the multi-account repository and returns it as a PortalResult,
 * turning a null list into a not-found error.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountListEntity
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * アカウントリストを取得するUseCaseです。
 *
 */
class GetAccountListUseCase(private val portalMultiAccountRepository: PortalMultiAccountRepository): UseCase<Unit>() {

    sealed class UseCaseResult : PortalResult {
        /**
         * The field allows null, but execute below only fills it with a non-null list.
         */
        data class Success(val data: AccountListEntity?) : UseCaseResult()
    }

    override suspend fun execute(parameters: Unit): PortalResult {
        val account = portalMultiAccountRepository.getAccountList()
        return account?.let { UseCaseResult.Success(it) } ?: PortalResult.Error(PortalError.NotFoundError())
    }
}
