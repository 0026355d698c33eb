/*
 * Sends a list of notification settings to the settings repository in one put call and maps the
 * repository result to a PortalResult, carrying the error entity on failure.
 */
package jp.torretro.domain.notification

import javax.inject.Inject
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.settings.NotificationSettingsEntity
import jp.torretro.model.repository.PortalSettingsRepository

class UpdateNotificationSettingsUseCase @Inject constructor(
    private val portalSettingsRepository: PortalSettingsRepository,
) : UseCase<List<NotificationSettingsEntity>>() {

    /**
     * No data from a successful put is passed on, so callers only learn Success.
     */
    override suspend fun execute(parameters: List<NotificationSettingsEntity>): UseCase.PortalResult =
        when (val result =
            portalSettingsRepository.putNotificationSettings(parameters)) {
            is DataResult.Success -> UseCase.PortalResult.Success
            is DataResult.Failure -> UseCase.PortalResult.Error(result.errorEntity)
        }
}
