package app.settings.notification

import jp.torretro.model.domain.settings.NotificationSettingsEntity

class ReceiveNotificationUpdater(
    @JvmField val viewModel: SettingsNotificationViewModel,
) : (NotificationSettingsEntity) -> Unit {
    override fun invoke(
        entity: NotificationSettingsEntity,
    ) {
        val flag = entity.isReceiveNotification
        // Retries until the new state replaces the one it was built from.
        do {
            // The state is read again on each pass, so edits made by others between attempts are
            // kept. A null accountEntity stays null.
            val stateFlow = viewModel.uiStateFlow
            val state = stateFlow.value as SettingsNotificationViewModel.UiState
            val settingsList =
                state.notificationSettingsList.map { settings ->
                    settings.copy(isReceiveNotification = flag)
                }
            val accountEntity = state.accountEntity?.copy(isReceiveNotification = flag)
        } while (
            !stateFlow.c(
                state,
                SettingsNotificationViewModel.UiState(
                    notificationSettingsList = settingsList,
                    accountEntity = accountEntity,
                ),
            )
        )
    }
}
