package app.settings.menu

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.IntentAction
import app.portal.bridge.Navigate
import app.tracking.AnalyticsTracker
import app.ui.StopwatchCommentEvent
import jp.torretro.domain.account.FetchMultiAccountEnabledFlagUseCase
import jp.torretro.domain.account.GetAccountLimitUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.settings.FetchQuestionnaireUseCase
import jp.torretro.domain.settings.FetchTrainingTargetEnabledFlagUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.SettingsType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Also a lifecycle observer. Only ON_START does work: it reloads the current account, the menu
 * entries, the multi-account flag, the training-target flag and the account statuses.
 */
class SettingsMenuViewModel internal constructor(
    internal val eventDispatcher: UiEventChannel,
    internal val fetchQuestionnaireUseCase: FetchQuestionnaireUseCase,
    internal val fetchUserProfileUseCase: FetchUserProfileUseCase,
    internal val eventBus: EventHub,
    internal val authoriseLoginUseCase: AuthoriseLoginUseCase,
    internal val saveAccountUseCase: SaveAccountUseCase,
    internal val getAccountLimitUseCase: GetAccountLimitUseCase,
    internal val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val fetchMultiAccountEnabledFlagUseCase: FetchMultiAccountEnabledFlagUseCase,
    internal val fetchTrainingTargetEnabledFlagUseCase: FetchTrainingTargetEnabledFlagUseCase,
    internal val analyticsTracker: AnalyticsTracker,
) : ViewModel(), LifecycleEventObserver {

    /**
     * Internal so the blocks in this package, such as updateStatusesEntity, can write it. Other
     * readers get the read-only uiStateFlow.
     */
    internal val uiState = MutableStateFlow(SettingsMenuUiState())
    val uiStateFlow: StateFlow<SettingsMenuUiState> = uiState.asStateFlow()

    /** The screen's own events (the logout confirmation), collected by the fragment. */
    val eventFlow = eventBus.events

    /** Marks a screen event as handled. */
    fun postToEventBus(event: StopwatchCommentEvent) {
        eventBus.consume(event)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // These loads run independently. Each one changes only its own fields through
                // update, so they can finish in any order without overwriting each other.
                viewModelScope.launch { FetchSettingsMenuBlock(this@SettingsMenuViewModel)() }
                viewModelScope.launch {
                    val result = fetchMultiAccountEnabledFlagUseCase(Unit)
                    uiState.update {
                        it.copy(
                            isMultiAccountEnabled = result is FetchMultiAccountEnabledFlagUseCase.UseCaseResult.Success &&
                                result.isMultiAccountEnabled,
                        )
                    }
                }
                viewModelScope.launch { FetchTrainingTargetBlock(this@SettingsMenuViewModel)() }
                fetchStatuses()
            }
            else -> { /* ignore */ }
        }
    }

    /** Refreshes the account's statuses from the server (also the error dialog's retry). */
    fun fetchStatuses() {
        viewModelScope.launch { FetchStatusesBlock(this@SettingsMenuViewModel)() }
    }

    /**
     * A menu row was tapped: logs BUTTON_CLICK with its title, then opens its destination. Web
     * pages open in the settings web view with {key_url, key_url_title}.
     */
    fun onClickSettingsItem(context: Context, type: SettingsType) {
        val title = context.getString(type.title)
        analyticsTracker.logLabeledEvent(Event.BUTTON_CLICK, title)
        val profile = fetchUserProfileUseCase.localProfileEntity

        fun openPage(url: String?) {
            val bundle = bundleOf("key_url" to url, "key_url_title" to title)
            viewModelScope.launch { SettingsSelectBlock(this@SettingsMenuViewModel, bundle)() }
        }

        when (type) {
            SettingsType.LOGIN_SETTINGS ->
                if (profile != null) openPage(context.getString(R.string.login_settings_base_url) + "/setting?iframe=true")
            SettingsType.NOTIFICATION_SETTINGS ->
                eventDispatcher.send(Navigate(R.id.settingsNotificationFragment, null))
            SettingsType.TRAINING_TARGET_SETTINGS ->
                openPage("https://" + context.getString(R.string.training_target_host) + "/student/target")
            SettingsType.APP_NOTIFICATION_SETTINGS ->
                // The system's notification settings of this app.
                eventDispatcher.send(
                    IntentAction(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                )
            SettingsType.GUIDE -> profile?.let { openPage(it.guide) }
            SettingsType.FAQ -> profile?.let { openPage(it.faq) }
            SettingsType.ABOUT_NOTIFICATION -> profile?.let { openPage(it.aboutNotification) }
            SettingsType.TERMS, SettingsType.TERMS_TEACHER -> profile?.let { openPage(it.terms) }
            SettingsType.APP_INFO ->
                eventDispatcher.send(Navigate(R.id.settingsInfoFragment, bundleOf("from" to "SettingsMenuFragment")))
            SettingsType.QUESTIONNAIRE ->
                openPage("https://" + context.getString(R.string.server_domain_school) + "/questionnaire#/")
            SettingsType.ADD_ACCOUNT ->
                viewModelScope.launch { SettingsSelectTenBlock(this@SettingsMenuViewModel)() }
            SettingsType.LOGOUT -> eventBus.post(LogoutEvent)
            // Section headers are not clickable.
            SettingsType.ACCOUNT_SETTINGS, SettingsType.SUPPORT_CONTENTS -> Unit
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

    /** The menu screen's own events, handled by SettingsMenuFragment. */
    sealed interface SettingsMenuEvent : StopwatchCommentEvent {
        /** Logout from a device-profile menu (not offered on this screen). */
        object LogoutConfirmDeviceProfileMenu : SettingsMenuEvent
    }
}
