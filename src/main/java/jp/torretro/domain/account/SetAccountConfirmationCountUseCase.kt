/*
 * Raises the stored account confirmation tap count by one, reading it and writing it back through
 * the repository.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.repository.PortalMultiAccountRepository

/**
 * アカウント完了操作タップ回数を書き込むUseCaseです。
 *
 */
class SetAccountConfirmationCountUseCase(private val portalMultiAccountRepository: PortalMultiAccountRepository): UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        // For example, a stored count of 2 is written back as 3.
        portalMultiAccountRepository.setAccountConfirmationCount(portalMultiAccountRepository.getAccountConfirmationCount() + 1)
        return PortalResult.Success
    }
}
