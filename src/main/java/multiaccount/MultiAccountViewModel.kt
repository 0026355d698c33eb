// The one MultiAccountViewModel; the functions in multiaccount/*.kt are its bodies.
package multiaccount

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.ErrorDialog
import app.portal.bridge.Navigate
import app.tracking.AnalyticsTracker
import app.tracking.DeviceType
import app.ui.StopwatchCommentEvent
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
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * マルチアカウント切替・管理専用のViewModel。
 * アカウント一覧取得、切替、削除、ログアウト、デバイストークンの登録・解除を扱う。
 * Activity-scoped: the account list screen, home, the notification switch screen and the dialogs
 * share one instance.
 */
class MultiAccountViewModel internal constructor(
    val registerDeviceTokenUseCase: RegisterDeviceTokenUseCase,
    val unRegisterDeviceTokenUseCase: UnRegisterDeviceTokenUseCase,
    val fetchFcmTokenFlowUseCase: FetchFcmTokenFlowUseCase,
    val fetchCustomDimensionUseCase: FetchCustomDimensionUseCase,
    val logoutUseCase: LogoutUseCase,
    val getAccountListUseCase: GetAccountListUseCase,
    val saveAccountUseCase: SaveAccountUseCase,
    val selectAccountUseCase: SelectAccountUseCase,
    val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    val getAccountLimitUseCase: GetAccountLimitUseCase,
    val changeCurrentAccountDataUseCase: ChangeCurrentAccountDataUseCase,
    val deleteAccountUseCase: DeleteAccountUseCase,
    val fetchHomeMenuUseCase: FetchHomeMenuUseCase,
    val fetchPartnerMenuUseCase: FetchPartnerMenuUseCase,
    val setAccountConfirmationCountUseCase: SetAccountConfirmationCountUseCase,
    val fetchExceedAccountConfirmationUseCase: FetchExceedAccountConfirmationUseCase,
    val fetchAppReviewAccountConfirmationAvailableUseCase: FetchAppReviewAccountConfirmationAvailableUseCase,
    val removeCookieUseCase: RemoveCookieUseCase,
    /** The factory's AppStateHelper; nothing here reads it. */
    @Suppress("unused") private val appStateHelper: Any?,
    internal val deviceType: DeviceType,
    val analyticsTracker: AnalyticsTracker,
    /** App-wide events (navigation, dialogs, snackbars), handled by PortalMainActivity. */
    val eventDispatcher: UiEventChannel,
    /** This view model's own events (AddAccountEffect, NavigateBackEffect, RetryEffect). */
    val messageSource: EventHub,
) : ViewModel() {

    data class MultiAccountUiState(
        val currentAccount: AccountEntity? = null,
        val accountList: List<AccountEntity> = emptyList(),
        val isMultiAccount: Boolean = false,
        /** True when an account other than the current one has unread information. */
        val hasUnreadNotifications: Boolean = false,
        /** The account-confirmation review may be requested. */
        val isReviewAvailable: Boolean = false,
        /** How many confirmations were counted when the review became available. */
        val reviewCount: Int? = null,
    ) {
        val accounts: List<AccountEntity> get() = accountList
        val account: AccountEntity? get() = currentAccount
        val isMultiAccountEnabled: Boolean get() = isMultiAccount
        /** The in-app review after a notification account switch waits for this. */
        val isReady: Boolean get() = isReviewAvailable
        val switchingCount: Int? get() = reviewCount
    }

    /** Set while an account switch or add is in progress: home then shows the "switched" snackbar. */
    var isUpdating = false
    /** Set when the account was saved from the launch screen. */
    var isInitialized = false
    /** A dialog asked for a forced logout (ForceLogoutDialog; Java sets it with setForceLogoutRequested). */
    var isForceLogoutRequested = false

    internal val uiStateFlow = MutableStateFlow(MultiAccountUiState())
    val uiState: StateFlow<MultiAccountUiState> = uiStateFlow.asStateFlow()

    /** This view model's own events, oldest first; a collector consumes them on messageSource. */
    val eventFlow: StateFlow<List<StopwatchCommentEvent>> get() = messageSource.events

    init {
        // The account events other view models send on the app-wide channel: a saved account list
        // (badges) reloads the accounts, a notification setting registers or unregisters the token.
        viewModelScope.launch {
            eventDispatcher.events.collect { events ->
                events.forEach { event ->
                    when (event) {
                        is SwitchAccountEffect -> {
                            eventDispatcher.consume(event)
                            loadAccounts()
                        }
                        is RegisterOrUnRegisterDeviceToken -> {
                            eventDispatcher.consume(event)
                            if (event.accountEntity.isReceiveNotification) {
                                registerDeviceToken(event.accountEntity)
                            } else {
                                viewModelScope.launch { unRegisterDeviceToken(event.accountEntity) }
                            }
                        }
                    }
                }
            }
        }
    }

    fun sendEvent(event: StopwatchCommentEvent) = messageSource.post(event)

    /** Reads the stored accounts into the UI state. */
    fun loadAccounts(): Job = viewModelScope.launch { UpdateUiStateCoroutine(this@MultiAccountViewModel) }

    /**
     * Opens the login screen; [isAddAccount] true adds an account to the stored ones.
     */
    fun navigateToLogin(isAddAccount: Boolean) {
        val arguments = Bundle().apply {
            putString("key_url", "")
            // The login screen reads this flag to tell adding an account apart from a normal
            // login.
            putBoolean("is_add_account", isAddAccount)
        }
        eventDispatcher.send(Navigate(R.id.web_login, arguments))
    }

    /** An account picked on the account list at launch: switch to it and go to home. */
    fun changeCurrentAccount(entity: AccountEntity) = switchAccount(entity, false, true)

    /**
     * アカウントを切り替える。
     * See [accountSwitch] for the two flags.
     */
    fun switchAccount(
        accountEntity: AccountEntity,
        showAccountInfoScreen: Boolean = false,
        isAccountSelected: Boolean = false,
    ): Job = viewModelScope.launch {
        accountSwitch(accountEntity, showAccountInfoScreen, isAccountSelected)
    }

    /**
     * Selects [entity] as the current account and opens home for it. [isSwitched] is false when
     * the account was already the current one, so no "switched" snackbar follows.
     */
    suspend fun switchToAccount(entity: AccountEntity, isAccountSelected: Boolean, isSwitched: Boolean) {
        isUpdating = isSwitched
        selectAccountCoroutine(entity, this, isAccountSelected, isSwitched)
    }

    /** 指定したアカウントを選択する。 */
    fun selectAccount(entity: AccountEntity, isAccountSelected: Boolean, isSwitched: Boolean = true): Job =
        viewModelScope.launch { switchToAccount(entity, isAccountSelected, isSwitched) }

    /** 登録済みアカウントの一覧を取得する。 */
    suspend fun fetchAccounts(): List<AccountEntity>? {
        val useCaseResponse = getAccountListUseCase(Unit)
        return (useCaseResponse as? GetAccountListUseCase.UseCaseResult.Success)?.data?.accountList
    }

    suspend fun getAccounts(): List<AccountEntity>? = fetchAccounts()

    suspend fun getAccountList(): List<AccountEntity>? = fetchAccounts()

    /** 現在のアカウントを取得する。Null when there is none. */
    suspend fun getCurrentAccount(): AccountEntity? {
        val currentAccountResponse = getCurrentAccountUseCase(Unit)
        return (currentAccountResponse as? GetCurrentAccountUseCase.UseCaseResult.Success)?.data
    }

    /**
     * Makes the stored current account the working one (access token, stopwatch) and returns it;
     * null when there is none or the change failed.
     */
    suspend fun refreshCurrentAccount(): AccountEntity? =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch { changeCurrentAccountData(continuation) }
        }

    /**
     * アカウントを削除する。entityがnullの場合は現在のアカウントが対象。
     * 削除に成功すればtrue、エラー時はエラーイベントを送ってfalseを返す。
     */
    suspend fun deleteAccount(entity: AccountEntity?): Boolean {
        // A null entity targets the current account; with none there is nothing to delete.
        val targetAccount = entity ?: getCurrentAccount() ?: return false
        return when (val useCaseResponse = deleteAccountUseCase(targetAccount)) {
            is UseCase.PortalResult.Error -> {
                eventDispatcher.send(ErrorDialog(useCaseResponse.errorEntity, null))
                false
            }
            else -> true
        }
    }

    /** The FCM token; null when it can't be had. */
    suspend fun getFcmToken(): String? =
        (fetchFcmTokenFlowUseCase(Unit).firstOrNull()
            as? FetchFcmTokenFlowUseCase.FetchFcmTokenResult.FetchedFcmToken)?.token

    /** The token the server holds for this device: the FCM token. */
    suspend fun getDeviceToken(): String? = getFcmToken()

    /** デバイストークンを登録する。 */
    fun registerDeviceToken(entity: AccountEntity): Job =
        viewModelScope.launch { registerDeviceTokenCoroutine(this@MultiAccountViewModel, entity) }

    /** デバイストークンの登録を解除し、成否を返す。 */
    suspend fun unRegisterDeviceToken(accountEntity: AccountEntity): Boolean =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                unRegisterDeviceTokenCoroutine(accountEntity, continuation, this@MultiAccountViewModel)
            }
        }

    /** POST v1/logout; false after an error (the dialog offers a retry). */
    suspend fun logout(): Boolean =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch { InvalidateTokenLogoutCoroutine.run(this@MultiAccountViewModel, continuation) }
        }

    /**
     * ログアウトを実行するジョブを起動する (the logout confirmation and the forced-logout dialogs):
     * unregister the device token, POST v1/logout, delete the account, then the next account or
     * login. [showDialog] true (forced logout) with several accounts opens the login screen for the
     * logged-out account instead.
     */
    fun launchRefresh(showDialog: Boolean): Job =
        viewModelScope.launch { LogoutCoroutine.run(this@MultiAccountViewModel, showDialog) }

    /**
     * Saves an account after its login (see [saveAccountCoroutine]); [isAddingAccount] true when
     * it was added to the stored ones.
     */
    fun saveAccount(account: AccountEntity, isAddingAccount: Boolean, isFromLaunchScreen: Boolean): Job =
        viewModelScope.launch { saveAccountCoroutine(account, this@MultiAccountViewModel, isAddingAccount, isFromLaunchScreen) }

    /**
     * Forced logout with several accounts: the account is deleted and the login screen opens for it
     * (R.id.addAccountDialogFragment); false ends the logout there, as login replaces the data.
     */
    suspend fun awaitAddAccountDialog(continuation: CancellableContinuation<Boolean>) {
        if (deleteAccount(null)) LogoutCoroutine.addAccountNavigation(this)
        continuation.resume(false, null)
    }

    /** Clears the login data of the logged-out account (token, registration, cookies). */
    suspend fun clearAccountData() = deleteProfile()

    /** After a logout: the next stored account becomes current and home opens, or login opens. */
    fun onLogoutComplete(@Suppress("UNUSED_PARAMETER") account: AccountEntity) {
        viewModelScope.launch {
            val next = fetchAccounts()?.firstOrNull()
            if (next == null) {
                navigateToLogin(false)
            } else {
                switchToAccount(next, isAccountSelected = true, isSwitched = true)
            }
            loadAccounts()
        }
    }

    /**
     * Saves [account] after its login and updates the UI state; [isSwitch] true makes it the
     * current account (select and open home).
     */
    fun updateAccountState(account: AccountEntity, isAccountSelected: Boolean, isSwitch: Boolean) {
        viewModelScope.launch {
            loadAccounts().join()
            if (isSwitch) {
                switchToAccount(account, isAccountSelected = isAccountSelected, isSwitched = isUpdating)
                UpdateHomeCoroutine(this@MultiAccountViewModel)
            }
        }
    }

    /**
     * A duplicate or a full account list: the launch screen's dialog (MultiAccountEventSubscriber)
     * tells the user; the save goes on with the stored account.
     */
    suspend fun confirmAccountError(): Boolean = true

    /** A saved notification setting: register or unregister the device token for it. */
    fun notifyAccountUpdated(account: AccountEntity) {
        if (account.isReceiveNotification) {
            registerDeviceToken(account)
        } else {
            viewModelScope.launch { unRegisterDeviceToken(account) }
        }
    }
}
