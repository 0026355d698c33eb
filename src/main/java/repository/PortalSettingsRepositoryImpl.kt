/*
 * Reads app settings from two sources: remote config values and the portal API's notification
 * settings. Each suspend method switches to the injected IO dispatcher, does one read or call, and
 * wraps the outcome in DataResult.Success, or in DataResult.Failure built by toPortalError when an
 * exception is caught. JSON strings from remote config are parsed with Moshi into item types, then
 * copied field by field into domain entities. No state is kept between calls beyond the injected
 * dependencies.
 */
package repository

import repository.PortalRepositoryBase.ErrorMapper.toPortalError
import android.webkit.URLUtil

import com.squareup.moshi.Moshi

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigSource

import jp.torretro.api.PortalApi
import jp.torretro.api.model.BetaDownloadItem
import jp.torretro.api.model.NotificationSettingsItem
import jp.torretro.api.model.QuestionnaireItem
import jp.torretro.model.di.IO
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.BetaDownloadEntity
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.domain.settings.NotificationSettingsEntity
import jp.torretro.model.domain.settings.QuestionnaireEntity
import jp.torretro.model.repository.PortalSettingsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import mapper.toEntities
import mapper.toItems

/**
 * 設定まわり
 */
class PortalSettingsRepositoryImpl(
    private val remoteConfig: RemoteConfigSource,
    override val moshi: Moshi,
    private val portalApi: PortalApi,
    @param:IO private val ioDispatcher: CoroutineDispatcher,
) : PortalSettingsRepository, PortalRepositoryBase {

    /**
     * Delegates to Android's URLUtil, which checks only the string's form, not whether the URL can
     * be reached.
     */
    override fun isValidUrl(url: String): Boolean = URLUtil.isValidUrl(url)

    override suspend fun betaDownload(): DataResult<BetaDownloadEntity?> =
        withContext(ioDispatcher) {
            try {
                // When the parsed value is null, the ?.let skips entity creation, so callers
                // receive Success(null) rather than a failure.
                val result = moshi.adapter(BetaDownloadItem::class.java).fromJson(
                    remoteConfig.getString("beta_download_android"),
                )?.let {
                    BetaDownloadEntity(
                        guide_url = it.guide_url,
                        title = it.title,
                        version = it.version,
                        app_url = it.app_url,
                    )
                }
                DataResult.Success(result)
            } catch (exception: Exception) {
                // Malformed JSON and remote config errors alike end up here as a Failure.
                DataResult.Failure(toPortalError(exception))
            }
        }

    override suspend fun questionnaire(userType: UserType): DataResult<QuestionnaireEntity?> =
        withContext(ioDispatcher) {
            try {
                // The key comes from the user type, so each UserType reads its own remote config
                // entry, with the same null and error handling as betaDownload.
                val result = moshi.adapter(QuestionnaireItem::class.java).fromJson(
                    remoteConfig.getString(userType.questionnaireParamKey),
                )?.let {
                    QuestionnaireEntity(
                        id = it.id,
                        title = it.title,
                        url = it.url,
                    )
                }
                DataResult.Success(result)
            } catch (exception: Exception) {
                DataResult.Failure(toPortalError(exception))
            }
        }

    override suspend fun fetchTrainingTargetEnabled(): DataResult<Boolean> =
        withContext(ioDispatcher) {
            // runCatching with fold gives the same Success/Failure shape as the try/catch methods.
            runCatching {
                remoteConfig.getBoolean("is_training_target_enabled")
            }.fold(
                onSuccess = { DataResult.Success(it) },
                onFailure = { DataResult.Failure(toPortalError(it)) },
            )
        }

    override suspend fun getNotificationSettings(): DataResult<List<NotificationSettingsEntity>> = withContext(ioDispatcher) {
        try {
            val result = portalApi.getNotificationSettings()
            // An exception thrown while mapping the response also lands in the Failure branch.
            DataResult.Success(result.toEntities())
        } catch (exception: Exception) {
            DataResult.Failure(toPortalError(exception))
        }
    }

    override suspend fun putNotificationSettings(settings: List<NotificationSettingsEntity>): DataResult<*> = withContext(ioDispatcher) {
        try {
            // Entities are mapped back to API items and sent together as one
            // NotificationSettingsItem request body.
            val result = portalApi.putNotificationSettings(NotificationSettingsItem(settings.toItems()))
            // Success carries the raw API response, which is why the return type is DataResult<*>.
            DataResult.Success(result)
        } catch (exception: Exception) {
            DataResult.Failure(toPortalError(exception))
        }
    }
}
