/*
 * Keeps a list of up to five user accounts as one JSON string in encrypted preferences, plus a few
 * flags in push preferences and feature switches from remote config. Every list change reads the
 * whole list through getAccountList, edits a copy and writes it back whole through
 * writeAccountList, so the current account is whichever stored entry is flagged isCurrent. Remote
 * config reads run on the injected IO dispatcher and turn any thrown error into a Failure.
 */
package repository

import repository.PortalRepositoryBase.ErrorMapper.toPortalError
import androidx.core.content.edit
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs
import com.squareup.moshi.Moshi
import jp.torretro.model.di.IO
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.account.AccountListEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.repository.PortalMultiAccountRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigSource

/**
 * Preferences are reached through global singletons, so every instance reads and writes the same
 * stored account list and flags.
 */
internal class PortalMultiAccountRepositoryImpl(
    override val moshi: Moshi,
    @IO private val ioDispatcher: CoroutineDispatcher,
    private val remoteConfig: RemoteConfigSource
) : PortalMultiAccountRepository, PortalRepositoryBase {

    /**
     * Any exception while reading or parsing, including absent prefs, yields a default
     * AccountListEntity instead, but a null can still come back if the stored JSON parses to null.
     */
    override fun getAccountList(): AccountListEntity? = runCatching {
        // key_account_listキーに保存されている値を取得
        moshi.adapter(AccountListEntity::class.java).fromJson(
            EncryptedPrefsFactory.prefs!!.getString("key_account_list", "").orEmpty()
        )
    }.getOrDefault(AccountListEntity())

    /**
     * Null when no list is stored or when no entry is flagged current.
     */
    override fun getCurrentAccount(): AccountEntity? =
        getAccountList()?.accountList?.firstOrNull { it.isCurrent }

    override fun saveAccount(accountEntity: AccountEntity, sync: Boolean): DataResult<Unit> {
        val account = getAccountList()?.accountList

        // 保存済みaccountListから同じuserIdのaccountを取得
        val target = account?.firstOrNull { it.userId == accountEntity.userId }
        // Four outcomes: with no stored list, only the new account is stored; a new userId is
        // appended while fewer than five exist, and five already returns AccountLimitReachError;
        // an existing userId is replaced at its position when inactive or when sync is true; an
        // active one without sync returns AccountDuplicateError. Both errors return before
        // anything is written.
        val accountList = if (account == null) {
            // accountListが未保存の場合はnewValueのみのlistを設定
            listOf(accountEntity)
        } else if (target == null) {
            // 同じuserIdのaccountが未保存の場合は、accountListの上限を確認する
            if (account.size < 5) {
                // 上限に達していない場合は、accountListにnewValueを追加する
                account.toMutableList().apply { add(accountEntity) }
            } else {
                // 上限に達している場合は、エラーを返して終了
                return DataResult.Failure(PortalError.AccountLimitReachError)
            }
        } else if (!target.isActive || sync) {
            // 同じuserIdのaccountがあり、有効でない または 同期フラグが立っている場合は、accountListのtargetにnewValueを置き換える
            account.toMutableList().apply { set(account.indexOf(target), accountEntity) }
        } else {
            // 同じuserIdのaccountが有効で、同期フラグが立っていない場合は、エラーを返して終了
            return DataResult.Failure(PortalError.AccountDuplicateError)
        }

        // 更新されたaccountListを保存
        writeAccountList(accountList)
        return DataResult.Success(Unit)
    }

    /**
     * The stopwatch is attached to the account that was current before the switch, not to the
     * selected one.
     */
    override fun selectAccount(
        accountEntity: AccountEntity,
        stopwatchEntity: StopwatchEntity?
    ): DataResult<AccountEntity> {
        val oldValue = getCurrentAccount()
        // Example: with stored [A current, B], selecting B gives first 0 and second 1, so A
        // receives the stopwatch and loses isCurrent while B gains it. With no current account,
        // first is -1 and no entry receives the stopwatch.
        val oldList = getAccountList()?.accountList
        // 選択されたaccountをcurrentにし、元のcurrentのaccountにstopwatchEntityを設定する
        val accountList = oldList?.firstOrNull { it.userId == accountEntity.userId }?.let { target ->
            Pair(
                first = oldList.indexOf(oldValue),
                second = oldList.indexOf(target)
            ).let { entity ->
                val newList = oldList.toMutableList()
                // Only the entry at the selected index ends with isCurrent true; the copies are
                // then put back into newList by position.
                newList.mapIndexed { index, account ->
                    account.copy(
                        isCurrent = index == entity.second,
                        stopwatchEntity = if (index == entity.first) stopwatchEntity
                        else account.stopwatchEntity
                    )
                }.forEachIndexed { index, account ->
                    newList[index] = account
                }

                newList
            }
        }
        // 更新されたaccountListを保存
        accountList?.let { writeAccountList(accountList = it) }

        // No stored list, or a userId absent from it, returns NotFoundError without writing;
        // otherwise the current account is read back from storage after the write.
        return accountList?.let {
            val current = getCurrentAccount()
            if (current != null) {
                DataResult.Success(current)
            } else {
                DataResult.Failure(PortalError.NotFoundError())
            }
        } ?: DataResult.Failure(PortalError.NotFoundError())
    }

    override fun deleteAccount(accountEntity: AccountEntity): DataResult<Unit> {
        // The list is rewritten even when no entry matches, so deleting an unknown userId still
        // succeeds, and NotFoundError comes only when the list itself is null. Deleting the
        // current account leaves no entry flagged current.
        return getAccountList()?.accountList?.filter { it.userId != accountEntity.userId }
            ?.let {
                // 更新後のaccountList保存
                writeAccountList(accountList = it)

                DataResult.Success(Unit)
            } ?: DataResult.Failure(PortalError.NotFoundError())
    }

    /**
     * Overwrites the stored list as given, without the five-entry limit or the duplicate checks
     * that saveAccount applies.
     */
    override fun saveAccountList(accountList: List<AccountEntity>): DataResult<Unit> {
        writeAccountList(accountList)
        return DataResult.Success(Unit)
    }

    /**
     * accountListを指定された値で上書き保存する
     * accountList変更系のメソッド内で使う共通処理
     */
    private fun writeAccountList(accountList: List<AccountEntity>) {
        // accountListをjson化
        val value = moshi.adapter(AccountListEntity::class.java)
            .toJson(
                AccountListEntity(
                    accountList = accountList
                )
            )

        // key_account_listキーにvalueを保存
        EncryptedPrefsFactory.prefs!!.edit {
            // The entire list is serialized and replaces the previous value under this single key
            // on every call.
            putString("key_account_list", value).apply()
        }
    }

    /**
     * Uses the same threshold of five as saveAccount; a missing list counts as zero accounts.
     */
    override fun isAccountLimit(): Boolean = getAccountList().findAccountSize() >= 5

    override fun isMultiAccountMigration(): Boolean {
        // False until completeMultiAccountMigration has stored true; nothing here sets it back.
        return PushPrefs.prefs.getBoolean("key_multi_account_migration", false)
    }

    override fun completeMultiAccountMigration() {
        PushPrefs.prefs.edit { putBoolean("key_multi_account_migration", true).apply() }
    }

    private fun AccountListEntity?.findAccountSize(): Int {
        return this?.accountList?.size ?: 0
    }

    override fun setAccountConfirmationCount(count: Int) {
        // Stored as given; getAccountConfirmationCount returns 0 until this has been called.
        PushPrefs.prefs.edit { putInt("key_account_confirmation_count", count).apply() }
    }

    override fun getAccountConfirmationCount(): Int {
        return PushPrefs.prefs.getInt("key_account_confirmation_count", 0)
    }

    /**
     * Runs on the IO dispatcher; any Throwable from the config read is turned into a Failure
     * through toPortalError rather than propagating.
     */
    override suspend fun fetchMultiAccountEnabled(): DataResult<Boolean> = withContext(ioDispatcher) {
        return@withContext try {
            DataResult.Success(remoteConfig.getBoolean("is_multi_account_enabled"))
        } catch (t: Throwable) {
            DataResult.Failure(toPortalError(t))
        }
    }

    /**
     * Same pattern as fetchMultiAccountEnabled, for the PR dialog switch.
     */
    override suspend fun fetchMultiAccountPrDialogEnabled(): DataResult<Boolean> = withContext(ioDispatcher) {
        return@withContext try {
            DataResult.Success(remoteConfig.getBoolean("is_multi_account_pr_dialog_enabled"))
        } catch (t: Throwable) {
            DataResult.Failure(toPortalError(t))
        }
    }

    /**
     * Same pattern again, for the app review account confirmation switch.
     */
    override suspend fun fetchAppReviewAccountConfirmationAvailable(): DataResult<Boolean> = withContext(ioDispatcher) {
        return@withContext try {
            DataResult.Success(remoteConfig.getBoolean("is_app_review_account_confirmation_enabled"))
        } catch (t: Throwable) {
            DataResult.Failure(toPortalError(t))
        }
    }

    override suspend fun fetchAppReviewAccountConfirmationCount(): DataResult<Int> = withContext(ioDispatcher) {
        return@withContext try {
            // The config value is a Long; toInt keeps only its low 32 bits when it lies outside
            // the Int range.
            DataResult.Success(remoteConfig.getLong("app_review_account_confirmation_count").toInt())
        } catch (t: Throwable) {
            DataResult.Failure(toPortalError(t))
        }
    }

    override fun getCurrentBoundaryStartAt(hashUserId: String): String {
        // The key is the fixed prefix plus the part of hashUserId selected by
        // PushPrefs.notificationIdRange; a hash too short for that selection makes substring
        // throw.
        val key = "key_boundary_start_at" + hashUserId.substring(PushPrefs.notificationIdRange)
        return PushPrefs.prefs.getString(key, "").orEmpty()
    }
}
