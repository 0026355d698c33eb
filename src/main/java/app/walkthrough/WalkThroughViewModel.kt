/*
 * Backs the walkthrough screen. Shown pages are posted as SendScreenEvent on eventBus, whose
 * events the fragment collects. The login click logs an analytics event, then launches
 * onLoginEvent, which sends a Navigate through eventDispatcher. As a lifecycle observer, it
 * handles only ON_START, refreshing uiState from the multi-account flag use case. Until such an
 * event arrives, uiState keeps its default of false.
 */
package app.walkthrough

import app.tracking.AnalyticsTracker
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import jp.torretro.domain.account.FetchMultiAccountEnabledFlagUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.Screen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for WalkThroughFragment.
 */
class WalkThroughViewModel(
    val eventDispatcher: UiEventChannel,
    val analyticsTracker: AnalyticsTracker,

    val eventBus: EventHub,
    val loginUseCase: LoginUseCase,
    private val fetchMultiAccountFlagUseCase: FetchMultiAccountEnabledFlagUseCase
) : ViewModel(),
    LifecycleEventObserver {
    data class WalkThroughUiState(val isMultiAccountEnabled: Boolean = false)

    /**
     * Only this class writes it, and each update replaces the whole state instead of copying the
     * previous one.
     */
    private val uiStateFlow = MutableStateFlow(WalkThroughUiState())

    val uiState = uiStateFlow.asStateFlow()

    val events = eventBus.events

    /** A page of the walkthrough is shown: the fragment logs it as a screen view (SendScreenEvent). */
    fun setScreen(screen: Screen) {
        eventBus.post(SendScreenEvent(screen))
    }

    /** The login button of the last page: logs the click, then opens login with the login URL. */
    fun onClickLogin() {
        analyticsTracker.logLabeledEvent(Event.BUTTON_CLICK, Label.LOGIN_START_BUTTON.labelName)
        viewModelScope.launch { onLoginEvent() }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> viewModelScope.launch {
                // Each ON_START launches its own fetch, so the last fetch to finish decides the
                // flag.
                when (val result = fetchMultiAccountFlagUseCase(Unit)) {
                    is FetchMultiAccountEnabledFlagUseCase.UseCaseResult.Success -> {
                        uiStateFlow.update {
                            WalkThroughUiState(isMultiAccountEnabled = result.isMultiAccountEnabled)
                        }
                    }
                    else -> {
                        // Any non-Success result resets the flag to false, even if an earlier
                        // fetch had set it to true.
                        uiStateFlow.update { WalkThroughUiState(isMultiAccountEnabled = false) }
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
