/*
 * Reads the notification settings from the portal settings repository and turns its DataResult
 * into a PortalResult: success carries the settings list, and failure becomes PortalResult.Error
 * with the repository's error entity.
 */
package jp.torretro.domain.settings

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.settings.NotificationSettingsEntity
import jp.torretro.model.repository.PortalSettingsRepository

/**
 * 通知設定機能、項目を取得するUseCase
 */
internal class FetchNotificationSettingsUseCase(
    private val portalSettingsRepository: PortalSettingsRepository,
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalSettingsRepository.getNotificationSettings()) {
            is DataResult.Success -> NotificationSettingsResult.FetchedNotificationSettings(result.data)
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }

    sealed class NotificationSettingsResult : PortalResult {
        /**
         * The list is wrapped exactly as the repository returned it, so an empty list still counts
         * as a successful fetch.
         */
        data class FetchedNotificationSettings(val list: List<NotificationSettingsEntity>) : NotificationSettingsResult()
    }
}
