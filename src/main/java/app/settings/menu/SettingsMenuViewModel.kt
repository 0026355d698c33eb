package app.settings.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.ui.StopwatchCommentEvent
import app.event.UiEventChannel
import app.tracking.AnalyticsTracker
import javax.inject.Inject
import jp.torretro.domain.account.FetchMultiAccountEnabledFlagUseCase
import jp.torretro.domain.account.GetAccountLimitUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.settings.FetchQuestionnaireUseCase
import jp.torretro.domain.settings.FetchTrainingTargetEnabledFlagUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.model.type.SettingsType
import jp.torretro.portal.presentation.MainUiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Also a lifecycle observer. Only ON_START does work: it reloads the current account and the
 * multi-account flag.
 */
class SettingsMenuViewModel @Inject constructor(
    private val eventDispatcher: UiEventChannel,
    fetchQuestionnaireUseCase: FetchQuestionnaireUseCase,
    private val fetchUserProfileUseCase: FetchUserProfileUseCase,
    private val eventBus: EventHub,
    private val authoriseLoginUseCase: AuthoriseLoginUseCase,
    internal val saveAccountUseCase: SaveAccountUseCase,
    private val getAccountLimitUseCase: GetAccountLimitUseCase,
    internal val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val fetchMultiAccountEnabledFlagUseCase: FetchMultiAccountEnabledFlagUseCase,
    private val fetchTrainingTargetEnabledFlagUseCase: FetchTrainingTargetEnabledFlagUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(), LifecycleEventObserver {

    /**
     * Internal so extensions in this package, such as updateStatusesEntity, can write it. Other
     * readers get the read-only uiStateFlow.
     */
    internal val uiState = MutableStateFlow(SettingsMenuUiState())
    val uiStateFlow: StateFlow<SettingsMenuUiState> = uiState.asStateFlow()

    val eventFlow = eventBus.events

    /**
     * Deleting a profile empties the menu and clears the account. Collection runs as long as
     * viewModelScope.
     */
    init {
        eventDispatcher.events.filterIsInstance<MainUiEvent.DeleteProfile>()
            .onEach {
                uiState.update {
                    it.copy(
                        settingsList = emptyList(),
                        accountEntity = null,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun postToEventBus(event: StopwatchCommentEvent) {
        eventBus.consume(event)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                viewModelScope.launch {  }

                // These loads run independently. Each one changes only its own field through
                // update, so they can finish in any order without overwriting each other.
                viewModelScope.launch {
                    val result = getCurrentAccountUseCase(Unit)
                    if (result is GetCurrentAccountUseCase.UseCaseResult.Success) {
                        uiState.update {
                            it.copy(
                                accountEntity = result.data,
                            )
                        }
                    }
                    // An error clears the account rather than keeping one from an earlier start.
                    if (result is GetCurrentAccountUseCase.UseCaseResult.Error) {
                        uiState.update {
                            it.copy(
                                accountEntity = null,
                            )
                        }
                    }
                }
                viewModelScope.launch {
                    val result = fetchMultiAccountEnabledFlagUseCase(Unit)
                    if (result is FetchMultiAccountEnabledFlagUseCase.UseCaseResult.Success) {
                        uiState.update {
                            it.copy(
                                isMultiAccountEnabled = result.isMultiAccountEnabled,
                            )
                        }
                    } else {
                        uiState.update {
                            it.copy(
                                isMultiAccountEnabled = false,
                            )
                        }
                    }
                }
                viewModelScope.launch {  }
            }
            else -> { /* ignore */ }
        }
    }

    /**
     * Defaults are an empty menu with no account and features off, until the ON_START loads fill
     * them in.
     */
    data class SettingsMenuUiState(
        val settingsList: List<SettingsType> = emptyList(),
        val accountEntity: AccountEntity? = null,
        val isMultiAccountEnabled: Boolean = false,
        val isTrainingTargetEnabled: Boolean = false,
    )
}
