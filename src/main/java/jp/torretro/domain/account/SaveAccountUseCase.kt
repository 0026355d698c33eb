/*
 * Saves one account, and while the multi-account migration is not yet done it first copies the
 * current stopwatch data and boundary start value into it. Both values are read on every call,
 * then the save runs, and the migration is marked complete only on success, so a failed save makes
 * the next call redo the copy.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.repository.PortalMultiAccountRepository
import jp.torretro.model.repository.PortalStopwatchRepository

/**
 * アカウントを保存するUseCaseです。
 *
 */
class SaveAccountUseCase(
    private val portalMultiAccountRepository: PortalMultiAccountRepository,
    private val portalStopwatchRepository: PortalStopwatchRepository
): UseCase<SaveAccountUseCase.RequestData>() {

    /**
     * isUpdate is handed to saveAccount unchanged, and the hashUserId inside accountEntity selects
     * which boundary start value is read.
     */
    data class RequestData(
        val accountEntity: AccountEntity,
        val isUpdate: Boolean
    )

    override suspend fun execute(parameters: RequestData): PortalResult {
        val stopwatchEntity = (portalStopwatchRepository.getStopwatchData() as DataResult.Success<StopwatchEntity?>).data
        val currentBoundaryStartAtEncrypted = portalMultiAccountRepository.getCurrentBoundaryStartAt(parameters.accountEntity.hashUserId.id)
        val alreadyMigrated = portalMultiAccountRepository.isMultiAccountMigration()
        val migration = if (alreadyMigrated) {
            parameters.accountEntity
        } else {
            // Before migration, copy keeps every other field of the given entity and replaces only
            // the stopwatch and boundary start values.
            val migrated = parameters.accountEntity.copy(
                stopwatchEntity = stopwatchEntity,
                boundaryStartAt = currentBoundaryStartAtEncrypted
            )
            migrated
        }
        return when (val result = portalMultiAccountRepository.saveAccount(migration, parameters.isUpdate)) {
            is DataResult.Success -> {
                // The migration is marked complete only after saveAccount succeeds.
                if (!alreadyMigrated) {
                    portalMultiAccountRepository.completeMultiAccountMigration()
                }
                PortalResult.Success
            }
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }
}
