/*
 * Holds the multi-account screen state (the current account, the registered accounts and whether
 * there is more than one), which updateHome reloads and uiState publishes. Events from
 * eventDispatcher either trigger reloads or register or unregister device tokens. Public calls can
 * switch accounts, delete an account, or start a refresh that reloads accounts and then fetches
 * the home and partner menus, in that order. Several suspend helpers launch work in viewModelScope
 * and resume a continuation when it ends, so their callers wait for it. The isUpdating flag,
 * shared by updateHome and selectAccount, stops two reloads from overlapping.
 */
package x8

import analytics.AnalyticsLogger
import app.tracking.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatcher.EventDispatcher
import dispatcher.MessageSource
import event.ErrorEvent
import event.NavigateEvent
import jp.torretro.domain.account.ChangeCurrentAccountDataUseCase
import jp.torretro.domain.account.DeleteAccountUseCase
import jp.torretro.domain.account.FetchAppReviewAccountConfirmationAvailableUseCase
import jp.torretro.domain.account.FetchExceedAccountConfirmationUseCase
import jp.torretro.domain.account.GetAccountLimitUseCase
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.account.SelectAccountUseCase
import jp.torretro.domain.account.SetAccountConfirmationCountUseCase
import jp.torretro.domain.auth.FetchFcmTokenFlowUseCase
import jp.torretro.domain.auth.LogoutUseCase
import jp.torretro.domain.auth.RegisterDeviceTokenUseCase
import jp.torretro.domain.auth.RemoveCookieUseCase
import jp.torretro.domain.auth.UnRegisterDeviceTokenUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.profile.FetchCustomDimensionUseCase
import jp.torretro.domain.profile.FetchHomeMenuUseCase
import jp.torretro.domain.profile.FetchPartnerMenuUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import preferences.Preferences

/**
 * マルチアカウント切替・管理専用のViewModel。
 * アカウント一覧取得、切替、削除を扱う。
 */
class  MultiAccountViewModel(
    private val registerDeviceTokenUseCase: RegisterDeviceTokenUseCase,
    private val unRegisterDeviceTokenUseCase: UnRegisterDeviceTokenUseCase,
    private val fetchFcmTokenFlowUseCase: FetchFcmTokenFlowUseCase,
    private val fetchCustomDimensionUseCase: FetchCustomDimensionUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val getAccountListUseCase: GetAccountListUseCase,
    private val saveAccountUseCase: SaveAccountUseCase,
    private val selectAccountUseCase: SelectAccountUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val getAccountLimitUseCase: GetAccountLimitUseCase,
    private val changeCurrentAccountDataUseCase: ChangeCurrentAccountDataUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val fetchHomeMenuUseCase: FetchHomeMenuUseCase,
    private val fetchPartnerMenuUseCase: FetchPartnerMenuUseCase,
    private val setAccountConfirmationCountUseCase: SetAccountConfirmationCountUseCase,
    private val fetchExceedAccountConfirmationUseCase: FetchExceedAccountConfirmationUseCase,
    private val fetchAppReviewAccountConfirmationAvailableUseCase: FetchAppReviewAccountConfirmationAvailableUseCase,
    private val removeCookieUseCase: RemoveCookieUseCase,
    private val preferences: Preferences,
    private val logger: AnalyticsLogger,
    private val analyticsTracker: AnalyticsTracker,
    private val eventDispatcher: EventDispatcher,
    private val messageSource: MessageSource,
) : ViewModel() {

    // updateHome copies in only the first three fields, so the other fields keep whatever values
    // they already had.
    data class MultiAccountUiState(
        val currentAccount: AccountEntity? = null,
        val accountList: List<AccountEntity> = emptyList(),
        val isMultiAccount: Boolean = false,
        val isBadgeVisible: Boolean = false,
        val isAppReviewAvailable: Boolean = false,
        val registrationCount: Int? = null
    )

    // Set to true after the first reload that finds both a current account and an account list,
    // and never reset afterwards.
    private var isInitialized = false
    // True only while updateHome is running. viewModelScope runs on the main dispatcher, so the
    // check and set at the start of updateHome happen without another coroutine running in
    // between.
    private var isUpdating = false

    init {
        // Each of the three collectors filters the shared eventFlow by event type, so the cast in
        // map cannot fail.
        eventDispatcher.eventFlow
            .filter { it is MultiAccountUiEvent.UpdateAccountList }
            .map { it as MultiAccountUiEvent.UpdateAccountList }
            .onEach { loadAccounts() }.launchIn(viewModelScope)

        // The reload runs in a separate coroutine, so this collector can take the next event
        // without waiting for updateHome.
        eventDispatcher.eventFlow
            .filter { it is MultiAccountUiEvent.UpdateAccount }
            .map { it as MultiAccountUiEvent.UpdateAccount }
            .onEach { viewModelScope.launch { updateHome() } }.launchIn(viewModelScope)

        // isReceiveNotification chooses the path: true registers the device token and false
        // unregisters it.
        eventDispatcher.eventFlow
            .filter { it is MultiAccountUiEvent.RegisterOrUnRegisterDeviceToken }
            .map { it as MultiAccountUiEvent.RegisterOrUnRegisterDeviceToken }
            .onEach { event ->
                if (event.accountEntity.isReceiveNotification) {
                    // registerDeviceToken launches its work and returns at once.
                    registerDeviceToken(event.accountEntity)
                } else {
                    // This call suspends until the unregister use case finishes, so this collector
                    // handles the next event only after that.
                    unRegisterDeviceToken(event.accountEntity)
                }
            }.launchIn(viewModelScope)
    }

    private val uiStateFlow = MutableStateFlow(MultiAccountUiState())
    val uiState: StateFlow<MultiAccountUiState> = uiStateFlow.asStateFlow()

    // Passes the messageSource flow straight through for the UI to collect.
    val eventFlow = messageSource.eventFlow

    fun loadAccounts() {
        // This call returns at once. If a reload is already running, updateHome returns early and
        // this request is dropped.
        viewModelScope.launch { updateHome() }
    }

    // Builds the arguments for the login destination. isAddAccount is passed through as the
    // is_add_account flag.
    fun navigateToLogin(isAddAccount: Boolean) {
        val arguments = Bundle().apply {
            putString(
                "key_url",
                ""
            )
            putBoolean("is_add_account", isAddAccount)
        }
        viewModelScope.launch {
            eventDispatcher.dispatch(NavigateEvent(R.id.web_login, arguments))
        }
    }

    /**
     * 指定したアカウントを選択する。
     */
    private fun selectAccount(
        entity: AccountEntity,
        forceLogout: Boolean,
        showErrorDialog: Boolean
    ) {
        // The reload starts only after selectAccountUseCase returns and any running update has
        // finished, so the reload sees the new selection.
        viewModelScope.launch {
            selectAccountUseCase(entity)
            // Each pass yields so that other coroutines on the dispatcher can run, until the
            // finally block in updateHome clears the flag.
            while (isUpdating) yield()
            updateHome()
        }
    }

    /**
     * デバイストークンを登録する。
     */
    private fun registerDeviceToken(entity: AccountEntity) {
        viewModelScope.launch {
            registerDeviceTokenUseCase(entity)
        }
    }

    /**
     * アカウントを切り替える。
     */
    fun switchAccount(
        accountEntity: AccountEntity,
        showInfoDialog: Boolean = false,
        isAddAccount: Boolean = false
    ) {
        viewModelScope.launch {
            // selectAccount launches its own coroutine, so this outer coroutine ends as soon as
            // that one starts.
            selectAccount(accountEntity, showInfoDialog, isAddAccount)
        }
    }

    /**
     * 表示内容を再取得するジョブを起動する。
     */
    fun launchRefresh(isAddAccount: Boolean): Job = viewModelScope.launch {
        // These steps run in strict order because each helper resumes only when its work has
        // finished. If a reload is already running, the updateHome call inside awaitRefresh
        // returns at once, so the menus can be fetched before that reload ends.
        awaitRefresh()
        fetchMenuAndAwait()
        fetchPartnerMenuAndAwait()
    }

    /**
     * アカウントを削除する。entityがnullの場合は現在のアカウントが対象。
     * 削除に成功すればtrue、エラー時はエラーイベントを送ってfalseを返す。
     */
    suspend fun deleteAccount(entity: AccountEntity?): Boolean =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                // A null entity falls back to the current account. If that is also null, the
                // result is false and no delete is attempted.
                val targetAccount = entity ?: fetchCurrentAccount() ?: run {
                    continuation.resume(false, null)
                    return@launch
                }
                val useCaseResponse = deleteAccountUseCase(
                    targetAccount
                )
                if (useCaseResponse is UseCase.PortalResult.Success) {
                    continuation.resume(true, null)
                } else if (useCaseResponse is UseCase.PortalResult.Error) {
                    val errorEvent = ErrorEvent(
                        useCaseResponse.errorEntity, 2
                    )
                    // The error event is sent before resuming, so listeners receive it before the
                    // caller sees false.
                    eventDispatcher.dispatch(errorEvent)
                    continuation.resume(false, null)
                }
            }
        }

    /**
     * 現在のアカウントを取得する。
     */
    private suspend fun fetchCurrentAccount(): AccountEntity? {
        val currentAccountResponse = getCurrentAccountUseCase(Unit)
        // This requires the use case to return Success; any other result makes the cast throw. The
        // data itself can still be null.
        return (currentAccountResponse as GetCurrentAccountUseCase.UseCaseResult.Success).data
    }

    /**
     * 登録済みアカウントの一覧を取得する。
     */
    private suspend fun fetchAccountList(): List<AccountEntity>? {
        val useCaseResponse = getAccountListUseCase(Unit)
        // Like fetchCurrentAccount, this requires a Success result. Null data gives a null list,
        // and updateHome then leaves the state unchanged.
        return (useCaseResponse as GetAccountListUseCase.UseCaseResult.Success).data?.accountList
    }

    /**
     * ホームメニューを取得し、結果を待つ。
     */
    private suspend fun fetchMenuAndAwait(): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            viewModelScope.launch {
                // Resumes with the raw use case result as Any?. launchRefresh does not use it.
                continuation.resume(fetchHomeMenuUseCase(Unit), null)
            }
        }

    /**
     * 表示内容を更新し、完了を待つ。
     */
    private suspend fun awaitRefresh(): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            viewModelScope.launch {
                // awaitRefresh resumes only after updateHome has returned, whether it reloaded or
                // returned early.
                updateHome()
                continuation.resume(Unit, null)
            }
        }

    /**
     * パートナーメニューを取得し、結果を待つ。
     */
    private suspend fun fetchPartnerMenuAndAwait(): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            viewModelScope.launch {
                continuation.resume(fetchPartnerMenuUseCase(Unit), null)
            }
        }

    /**
     * 現在のアカウントとアカウント一覧を取得してUI状態を更新する。
     */
    private suspend fun updateHome() {
        // A call made while a reload is running returns without updating and without waiting for
        // that reload.
        if (isUpdating) return
        isUpdating = true
        try {
            val currentAccount = fetchCurrentAccount()
            val accountList = fetchAccountList()
            // If either value is null, the state stays as it was, but the flag is still cleared in
            // finally.
            if (currentAccount != null && accountList != null) {
                // For example, a list of two accounts gives true, while a list of one or none
                // gives false.
                val isMultiAccount = accountList.size > 1
                uiStateFlow.update {
                    it.copy(
                        currentAccount = currentAccount,
                        accountList = accountList,
                        isMultiAccount = isMultiAccount
                    )
                }
                if (!isInitialized) {
                    isInitialized = true
                }
            }
        } finally {
            // This runs even when a fetch throws. Without it, the loop in selectAccount would spin
            // forever and every later reload would be skipped.
            isUpdating = false
        }
    }

    /**
     * デバイストークンの登録を解除し、完了を待つ。
     */
    private suspend fun unRegisterDeviceToken(entity: AccountEntity): Boolean {
        return suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                unRegisterDeviceTokenUseCase(entity)
                // Resumes with true once the use case returns, whatever that use case produced.
                continuation.resume(true, null)
            }
        }
    }
}
