/*
 * Contract for settings. Suspend calls fetch a training target flag, get and put notification
 * settings, and load a questionnaire for a UserType and beta download data. isValidUrl is a
 * synchronous check beside them.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.BetaDownloadEntity
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.domain.settings.NotificationSettingsEntity
import jp.torretro.model.domain.settings.QuestionnaireEntity

interface PortalSettingsRepository {
    suspend fun fetchTrainingTargetEnabled(): DataResult<Boolean>
    suspend fun getNotificationSettings(): DataResult<List<NotificationSettingsEntity>>
    /**
     * Returns DataResult<*>, so callers can inspect the outcome but have no typed payload to use.
     */
    suspend fun putNotificationSettings(notificationSettingsEntities: List<NotificationSettingsEntity>): DataResult<*>
    suspend fun questionnaire(userType: UserType): DataResult<QuestionnaireEntity?>
    suspend fun betaDownload(): DataResult<BetaDownloadEntity?>
    fun isValidUrl(url: String): Boolean
}
