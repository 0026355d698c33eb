/*
 * Loads the account data for a screen opened from a notification each time the observed lifecycle
 * resumes. A user id read from saved state picks the notified account. Two coroutines run side by
 * side: one fills currentAccount, the other looks the id up in the account list. A match goes into
 * switchingAccount; no match logs an analytics event and sends a Navigate event to the
 * notification screen over the UI event channel. Nothing runs unless the view model is added as an
 * observer to a lifecycle.
 */
package app.accountswitch.ui

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.Navigate
import app.tracking.AnalyticsTracker
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationAccountSwitchingViewModel(
    private val eventDispatcher: UiEventChannel,
    eventHub: EventHub,
    private val analyticsTracker: AnalyticsTracker,
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val getAccountListUseCase: GetAccountListUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleEventObserver {

    /** 通知からアカウントを切り替える画面のViewModelのUI */
    data class UiState(
        val currentAccount: AccountEntity? = null,
        val switchingAccount: AccountEntity? = null
    )

    /**
     * Both coroutines write here through update, which applies each copy atomically, so the
     * coroutine setting currentAccount and the one setting switchingAccount keep each other's
     * field.
     */
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(value = UiState())
    val state: StateFlow<UiState> = uiState.asStateFlow()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> Unit
            Lifecycle.Event.ON_START -> Unit
            // Runs on every resume, so each return to the screen reloads both accounts and, with
            // no match, navigates again.
            Lifecycle.Event.ON_RESUME -> {
                // Null when the key is missing, which makes the lookup below match nothing.
                val switchingAccountId = savedStateHandle.get<Int>("KEY_RECEIVE_NOTIFICATION_USER_ID")
                // 現在のアカウント情報を取得
                viewModelScope.launch {
                    val result = getCurrentAccountUseCase(Unit)
                    val currentAccount =
                        (result as? GetCurrentAccountUseCase.UseCaseResult.Success)?.data ?: return@launch
                    uiState.update { it.copy(currentAccount = currentAccount) }
                }
                // 通知が来たアカウントの情報を取得

                viewModelScope.launch {
                    val result = getAccountListUseCase(Unit)
                    // Example: id 42 with accounts 7 and 42 selects the second; a failed result,
                    // an empty list or a null id yields null.
                    val switchingAccount = (result as? GetAccountListUseCase.UseCaseResult.Success)?.data?.accountList
                        ?.firstOrNull { switchingAccountId != null && it.userId.id == switchingAccountId }

                    switchingAccount?.let {
                        uiState.update { it.copy(switchingAccount = switchingAccount) }
                    } ?: viewModelScope.launch {
                        analyticsTracker.logEvent(
                            event = Event.MULTI_ACCOUNT_SWITCHING_AND_GO_TO_INFO_SCREEN_BUTTON_CLICK,
                            param = Label.MULTI_ACCOUNT_IS_CURRENT.labelName to true
                        )
                        eventDispatcher.send(
                            Navigate(
                                R.id.action_notificationAccountSwitchingFragment_to_notificationFragment,
                                null
                            )
                        )
                    }
                }
            }
            Lifecycle.Event.ON_PAUSE -> Unit
            Lifecycle.Event.ON_STOP -> Unit
            Lifecycle.Event.ON_DESTROY -> Unit
            Lifecycle.Event.ON_ANY -> Unit
        }
    }
}
