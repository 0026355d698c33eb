/*
 * Contract for multi-account handling. It has a migration flag pair and four suspend fetches
 * returning DataResult. Synchronous storage calls cover the current account, the account list, the
 * limit check, the confirmation count, and the save, delete and select operations.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.account.AccountListEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.StopwatchEntity

interface PortalMultiAccountRepository {
    fun completeMultiAccountMigration()
    fun isMultiAccountMigration(): Boolean

    suspend fun fetchMultiAccountEnabled(): DataResult<Boolean>
    suspend fun fetchMultiAccountPrDialogEnabled(): DataResult<Boolean>
    suspend fun fetchAppReviewAccountConfirmationCount(): DataResult<Int>
    suspend fun fetchAppReviewAccountConfirmationAvailable(): DataResult<Boolean>

    /**
     * Takes a hashUserId and returns a plain String without suspending, so a per-user value is
     * read synchronously.
     */
    fun getCurrentBoundaryStartAt(hashUserId: String): String
    fun getCurrentAccount(): AccountEntity?
    fun getAccountList(): AccountListEntity?
    fun isAccountLimit(): Boolean
    fun getAccountConfirmationCount(): Int
    fun setAccountConfirmationCount(count: Int)
    /**
     * Save, delete and select are not suspend functions yet still return DataResult, so these
     * synchronous calls report their outcome as values.
     */
    fun saveAccount(accountEntity: AccountEntity, isUpdate: Boolean): DataResult<Unit>
    fun saveAccountList(accountList: List<AccountEntity>): DataResult<Unit>
    fun deleteAccount(accountEntity: AccountEntity): DataResult<Unit>
    /**
     * stopwatchEntity is nullable, so a selection can be made with no StopwatchEntity, and the
     * DataResult carries an AccountEntity back.
     */
    fun selectAccount(accountEntity: AccountEntity, stopwatchEntity: StopwatchEntity?): DataResult<AccountEntity>
}
