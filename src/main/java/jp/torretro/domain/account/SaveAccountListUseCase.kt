/*
 * Saves a whole list of accounts through the multi-account repository and turns the repository's
 * DataResult into a PortalResult.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * アカウントのリストを保存するUseCaseです。
 *
 */
class SaveAccountListUseCase(private val portalMultiAccountRepository: PortalMultiAccountRepository): UseCase<List<AccountEntity>>() {

    override suspend fun execute(parameters: List<AccountEntity>): PortalResult {
        // The when handles DataResult Success and Failure, and a failure's errorEntity is passed
        // through unchanged as the Error payload.
        return when (val result = portalMultiAccountRepository.saveAccountList(parameters)) {
            is DataResult.Success -> PortalResult.Success
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }
}
