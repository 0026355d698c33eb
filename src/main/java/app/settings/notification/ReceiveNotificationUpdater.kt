package app.settings.notification

import jp.torretro.model.domain.settings.NotificationSettingsEntity
import kotlinx.coroutines.flow.update

/**
 * The account's switch: its value goes to the account and to every notification setting.
 */
class ReceiveNotificationUpdater(
    @JvmField val viewModel: NotificationSettingsViewModel,
) : (NotificationSettingsEntity) -> Unit {
    override fun invoke(
        entity: NotificationSettingsEntity,
    ) {
        val flag = entity.isReceiveNotification
        // update retries until the new state replaces the one it was built from, so edits made
        // by others between attempts are kept. A null accountEntity stays null.
        viewModel.uiStateFlow.update { state ->
            NotificationSettingsViewModel.UiState(
                notificationSettingsList = state.notificationSettingsList.map { settings ->
                    settings.copy(isReceiveNotification = flag)
                },
                accountEntity = state.accountEntity?.copy(isReceiveNotification = flag),
            )
        }
    }
}
