/*
 * Holds the notification settings screen's state in a StateFlow and reacts to lifecycle events
 * with coroutines on viewModelScope. Its fields are internal so the top-level suspend functions
 * below can call the use cases, update uiStateFlow and send events through eventDispatcher. A
 * resume runs ResumeLoader, and a pause runs PauseAccountSaver and PauseSettingsUpdater on one
 * snapshot of the state. onItemChange only edits the in-memory list. A failed load or a failed
 * update sends an ErrorDialog whose action starts the same work again.
 */
package app.settings.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.ErrorDialog
import app.tracking.AnalyticsTracker
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.notification.UpdateNotificationSettingsUseCase
import jp.torretro.domain.settings.FetchNotificationSettingsUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.settings.NotificationSettingsEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Observes the screen's lifecycle: it loads the settings (GET /notifications/settings) and the
 * current account on resume, and saves both on pause (the account locally, the settings with PUT).
 */
class NotificationSettingsViewModel internal constructor(
    internal val fetchNotificationSettingsUseCase: FetchNotificationSettingsUseCase,
    internal val updateNotificationSettingsUseCase: UpdateNotificationSettingsUseCase,
    internal val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    internal val saveAccountUseCase: SaveAccountUseCase,
    internal val eventReceiver: EventHub,
    internal val eventDispatcher: UiEventChannel,
    internal val analyticsTracker: AnalyticsTracker
) : ViewModel(), LifecycleEventObserver {

    /**
     * Only this flow is ever written; uiState is its read-only view for the screen.
     */
    internal val uiStateFlow = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Loading happens only while the list is empty. A resume after a successful load
                // fetches nothing, while a failed or empty load is tried again on the next resume.
                if (uiStateFlow.value.notificationSettingsList.isEmpty()) {
                    viewModelScope.launch { ResumeLoader(this@NotificationSettingsViewModel) }
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                // A single snapshot feeds both saves, so both see the same state even if the flow
                // changes before they run.
                val uiState = uiStateFlow.value
                uiState.accountEntity?.let { accountEntity ->
                    viewModelScope.launch { PauseAccountSaver(accountEntity, this@NotificationSettingsViewModel) }
                }
                val list = uiState.notificationSettingsList
                // An empty list sends no update.
                if (list.isNotEmpty()) {
                    viewModelScope.launch { PauseSettingsUpdater(this@NotificationSettingsViewModel, list) }
                }
            }

            else -> {
            }
        }
    }

    /** One setting's switch changed: the list gets the new value (saved on pause). */
    fun onItemChange(entity: NotificationSettingsEntity) {
        // Items are matched by id, and only isReceiveNotification is copied. With no match the
        // list comes back unchanged, and every item sharing the id is changed.
        uiStateFlow.update { state ->
            state.copy(
                notificationSettingsList = state.notificationSettingsList.map {
                    if (it.id == entity.id) it.copy(isReceiveNotification = entity.isReceiveNotification) else it
                }
            )
        }
    }

    /** The account's "receive notifications" switch: applies to the account and every setting. */
    fun onAccountChange(entity: NotificationSettingsEntity) {
        ReceiveNotificationUpdater(this)(entity)
    }

    data class UiState(
        val notificationSettingsList: List<NotificationSettingsEntity> = emptyList(),
        val accountEntity: AccountEntity? = null
    ) {
        override fun toString(): String {
            return "SettingsNotificationUiState(notificationSettingsList=$notificationSettingsList, accountEntity=$accountEntity)"
        }
    }
}

/** Loads the settings and the current account; an error offers a retry. */
internal suspend fun ResumeLoader(viewModel: NotificationSettingsViewModel) {
    // account is null unless the result is a Success, and it is stored whatever the outcome of the
    // fetch.
    val account = (viewModel.getCurrentAccountUseCase(Unit) as? GetCurrentAccountUseCase.UseCaseResult.Success)?.data
    when (val result = viewModel.fetchNotificationSettingsUseCase(Unit)) {
        is FetchNotificationSettingsUseCase.NotificationSettingsResult.FetchedNotificationSettings ->
            viewModel.uiStateFlow.update {
                // Each entity is copied, so the state holds its own instances rather than the ones
                // in result.list.
                it.copy(notificationSettingsList = result.list.map { entity -> entity.copy() }, accountEntity = account)
            }
        is UseCase.PortalResult.Error -> {
            viewModel.uiStateFlow.update { it.copy(accountEntity = account) }
            // The dialog's action calls ViewModelCoroutineBlock, which launches a fresh
            // ResumeLoader that also fetches the account again.
            viewModel.eventDispatcher.send(ErrorDialog(result.errorEntity) { ViewModelCoroutineBlock(viewModel) })
        }
        else -> viewModel.uiStateFlow.update { it.copy(accountEntity = account) }
    }
}

/** The error dialog's retry: loads again. */
internal fun ViewModelCoroutineBlock(viewModel: NotificationSettingsViewModel) {
    viewModel.viewModelScope.launch { ResumeLoader(viewModel) }
}

/** Stores the account (its "receive notifications" flag) locally. */
internal suspend fun PauseAccountSaver(accountEntity: AccountEntity, viewModel: NotificationSettingsViewModel) {
    // isUpdate is true on every pause save.
    viewModel.saveAccountUseCase(SaveAccountUseCase.RequestData(accountEntity = accountEntity, isUpdate = true))
}

/** Sends the settings with PUT /notifications/settings; an error offers a retry. */
internal suspend fun PauseSettingsUpdater(viewModel: NotificationSettingsViewModel, list: List<NotificationSettingsEntity>) {
    // Only an Error result triggers anything. The retry resends the list captured at pause, not
    // the current state.
    val result = viewModel.updateNotificationSettingsUseCase(list)
    if (result is UseCase.PortalResult.Error) {
        viewModel.eventDispatcher.send(
            ErrorDialog(result.errorEntity) { viewModel.viewModelScope.launch { PauseSettingsUpdater(viewModel, list) } }
        )
    }
}
