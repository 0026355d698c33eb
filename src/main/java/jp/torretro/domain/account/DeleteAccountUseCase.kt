/*
 * Deletes the given account through the multi-account repository. The repository's DataResult is
 * mapped onto PortalResult: success becomes PortalResult.Success, and failure becomes
 * PortalResult.Error carrying the repository's own error entity.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalMultiAccountRepository

class DeleteAccountUseCase(
    private val portalMultiAccountRepository: PortalMultiAccountRepository,
) : UseCase<AccountEntity>() {

    override suspend fun execute(parameters: AccountEntity): PortalResult {
        return when (val result = portalMultiAccountRepository.deleteAccount(parameters)) {
            is DataResult.Success -> PortalResult.Success
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }

}
