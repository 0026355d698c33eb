package app.settings.notification

import app.tracking.AnalyticsTracker

import androidx.lifecycle.C_2
import androidx.lifecycle.E_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.u_2

import event.EventDispatcher
import event.EventReceiver

import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.notification.UpdateNotificationSettingsUseCase
import jp.torretro.domain.settings.FetchNotificationSettingsUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.settings.NotificationSettingsEntity

import flow.O_2

/**
 * Observes lifecycle events through s. It loads settings on resume and persists the account and
 * settings on pause.
 */
public class NotificationSettingsViewModel(
    val fetchNotificationSettingsUseCase: FetchNotificationSettingsUseCase,
    val updateNotificationSettingsUseCase: UpdateNotificationSettingsUseCase,
    val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    val saveAccountUseCase: SaveAccountUseCase,
    eventReceiver: EventReceiver,
    val eventDispatcher: EventDispatcher,
    val analyticsTracker: AnalyticsTracker
) : l0_2(), C_2 {

    val uiStateFlow = O_2.a(UiState())

    val uiState = I0.g_2.b(uiStateFlow)

    init {
        eventReceiver.events
    }

    override fun s(source: E_2, event: u_2.a_2) {
        val stateFlow = uiStateFlow

        when (event) {
            u_2.a_2.ON_RESUME -> {
                // An empty list triggers a load, so an empty fetch result is requested again on
                // every resume.
                if (stateFlow.value.notificationSettingsList.isEmpty()) {
                    I0.g_2.v(m0_2.a(this), null, null, ResumeLoader(this, null), 3)
                } else {
                    // Re-publish the current state with a fresh copy
                    do {
                        // c succeeds only if the value is still the one read. Otherwise the loop
                        // reads again and retries, so a concurrent update is not overwritten.
                        val current = stateFlow.value
                        val notificationSettingsList = current.notificationSettingsList
                    } while (!stateFlow.c(current, UiState(notificationSettingsList, current.accountEntity)))
                }
            }

            // The account and the settings are saved in separate coroutines with no ordering
            // between them. Each one is skipped when there is nothing loaded to save.
            u_2.a_2.ON_PAUSE -> {
                val uiState = stateFlow.value

                val accountEntity = uiState.accountEntity
                if (accountEntity != null) {
                    I0.g_2.v(m0_2.a(this), null, null, PauseAccountSaver(accountEntity, this, null), 3)
                }

                val list = uiState.notificationSettingsList
                if (!list.isEmpty()) {
                    I0.g_2.v(m0_2.a(this), null, null, PauseSettingsUpdater(this, list, null), 3)
                }
            }

            else -> {
            }
        }
    }

    data class UiState(
        val notificationSettingsList: List<NotificationSettingsEntity> = emptyList(),
        val accountEntity: AccountEntity? = null
    ) {
        /**
         * Log output names this class SettingsNotificationUiState.
         */
        override fun toString(): String {
            return "SettingsNotificationUiState(notificationSettingsList=$notificationSettingsList, accountEntity=$accountEntity)"
        }
    }
}
