/*
 * Connects the portal launch flow to its data sources: HTTP APIs, Firebase Remote Config, Firebase
 * Messaging, Analytics and the PushPrefs shared preferences. Network and JSON-parsing calls run
 * inside withContext on the injected IO dispatcher. They return DataResult, turning caught errors
 * into Failure through toPortalError instead of throwing. Firebase task-based calls become
 * coroutines through suspendCancellableCoroutine, which resumes once from the completion listener.
 * Remote Config reads return the last activated values, so fresh values need fetchAndActivate to
 * complete first, while the push registration id is shared through PushPrefs between tokenRegister
 * and resetRegistrationId.
 */
package repository

import repository.PortalRepositoryBase.ErrorMapper.toPortalError
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import jp.torretro.api.EmergencyApi
import jp.torretro.api.KaisatsuAuthApi
import jp.torretro.api.PortalApi
import jp.torretro.api.model.ConfigItem
import jp.torretro.api.model.DeviceTokenItem
import jp.torretro.api.model.NoticeItem
import jp.torretro.model.di.IO
import jp.torretro.model.domain.auth.StatusEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.ConfigEntity
import jp.torretro.model.domain.profile.CustomDimensionEntity
import jp.torretro.model.domain.profile.NoticeItemEntity
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.domain.verification.EmergencyMessageEntity
import jp.torretro.model.domain.verification.VersionItemEntity
import jp.torretro.model.repository.PortalLaunchRepository
import com.squareup.moshi.Moshi as JsonParser
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mapper.toStatusesEntity
import app.push.PushPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigSource

/**
 * Keeps no mutable state of its own: persistent values live in PushPrefs and remote values come
 * from the injected clients on each call.
 */
class PortalLaunchRepositoryImpl(
    private val portalApi: PortalApi,
    private val emergencyApi: EmergencyApi,
    private val kaisatsuAuthApi: KaisatsuAuthApi,
    private val remoteConfig: RemoteConfigSource,
    private val firebaseAnalytics: FirebaseAnalytics,
    override val moshi: JsonParser,
    @IO private val ioDispatcher: CoroutineDispatcher
) : PortalLaunchRepository, PortalRepositoryBase {

    override fun getFirstStart(): Boolean =
        PushPrefs.isFirstStart()

    /**
     * A missing key or a null stored value both become an empty string, so callers cannot tell a
     * value that was never saved from a saved empty one.
     */
    override val apiVersion: String
        get() = PushPrefs.prefs.getString("key_api_version", "") ?: ""

    /**
     * Nothing in this class writes key_update_modified_date, so its value comes from elsewhere,
     * with the same empty-string fallback as apiVersion.
     */
    override fun getUpdateModifiedDate(): String =
        PushPrefs.prefs.getString("key_update_modified_date", "") ?: ""

    /**
     * Failure always carries a mapped error: when the task fails without an exception, a bare
     * Throwable is passed to toPortalError.
     */
    override suspend fun fetchFcmToken(): DataResult<String> =
        suspendCancellableCoroutine { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    cont.resume(DataResult.Success(task.result))
                } else {
                    cont.resume(
                        DataResult.Failure(
                            toPortalError(
                                task.exception ?: Throwable()
                            )
                        )
                    )
                }
            }
        }

    // The editor is applied inside the block and once more by edit { }
    override fun saveApiVersion(apiVersion: String) =
        PushPrefs.prefs.edit { putString("key_api_version", apiVersion).apply() }

    /**
     * Success carries the task's Boolean, which Remote Config sets to true only when this call
     * activated newly fetched values.
     */
    override suspend fun fetchAndActivate(): DataResult<Boolean> =
        suspendCancellableCoroutine { cont ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        cont.resume(DataResult.Success(task.result))
                    } else {
                        cont.resume(
                            DataResult.Failure(
                                toPortalError(
                                    task.exception ?: Throwable()
                                )
                            )
                        )
                    }
                }
        }

    /**
     * Reads the last activated value; a key absent from Remote Config yields the library's default
     * of 0.
     */
    override suspend fun fetchExtendAccessTokenInterval(): Long {
        return remoteConfig.getLong("extend_access_token_interval")
    }

    /**
     * No token is sent here, unlike status and extendAccessTokens, which both take one.
     */
    override suspend fun auth(): DataResult<StatusesEntity> = withContext(ioDispatcher) {
        try {
            DataResult.Success(kaisatsuAuthApi.statuses().toStatusesEntity())
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }


    override suspend fun status(accessToken: String): DataResult<StatusEntity> = withContext(ioDispatcher) {
        try {
            // The token gets a Bearer prefix, so "abc" is sent as "Bearer abc".
            val item = portalApi.status("Bearer $accessToken")
            DataResult.Success(StatusEntity(item.portal_user_id, item.restrict_type))
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun checkVersion(): DataResult<VersionItemEntity> = withContext(ioDispatcher) {
        try {
            // A null api_version becomes an empty string, so VersionItemEntity always receives a
            // non-null version that can be passed to saveApiVersion.
            val item = portalApi.version()
            DataResult.Success(
                VersionItemEntity(
                    item.min_version,
                    item.latest_version,
                    item.modified_at,
                    item.recommend_update_title,
                    item.recommend_update_message,
                    item.force_update_title,
                    item.force_update_message,
                    item.store_url,
                    item.api_version ?: ""
                )
            )
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun config(): DataResult<ConfigEntity?> = withContext(ioDispatcher) {
        try {
            // Malformed JSON throws inside the try and becomes Failure, while a JSON null makes
            // fromJson return null and gives Success(null).
            val json = remoteConfig.getString("config")
            DataResult.Success(
                moshi.adapter(ConfigItem::class.java).fromJson(json)?.let { ConfigEntity(it.preview_home_school_ids) }
            )
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun customDimension(): DataResult<CustomDimensionEntity?> = withContext(ioDispatcher) {
        try {
            val item = portalApi.customDimension()
            // These Analytics calls run before the result is built and even when ga is null, in
            // which case null is passed and Firebase clears the user id and properties.
            firebaseAnalytics.setUserId(item.ga?.dimension4)
            firebaseAnalytics.setUserProperty("user_type", item.ga?.getUserType())
            firebaseAnalytics.setUserProperty("school_id", item.ga?.dimension12)
            // Only dimension4 and dimension13 reach the entity, while dimension12 and the user
            // type go only to Analytics.
            DataResult.Success(item.ga?.let { CustomDimensionEntity(it.dimension4, it.dimension13) })
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun emergencyMessage(): DataResult<EmergencyMessageEntity> = withContext(ioDispatcher) {
        try {
            // Fields are copied one-to-one, with no defaults applied, unlike checkVersion.
            val item = emergencyApi.emergencyMessage()
            DataResult.Success(
                EmergencyMessageEntity(
                    item.emergency_message_exists,
                    item.title,
                    item.message,
                    item.url,
                    item.launch_app
                )
            )
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun informationNotice(type: UserType): DataResult<NoticeItemEntity?> = withContext(ioDispatcher) {
        try {
            // The Remote Config key depends on the user type through informationParamKey, so each
            // type can receive its own notice JSON.
            val json = remoteConfig.getString(type.informationParamKey)
            DataResult.Success(
                moshi.adapter(NoticeItem::class.java).fromJson(json)?.let {
                    NoticeItemEntity(it.release_date, it.notice_id, it.title, it.message, it.link)
                }
            )
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    /**
     * Clears only the locally stored id and makes no server call, so the server-side registration
     * stays until tokenUnRegister runs.
     */
    override fun resetRegistrationId() = PushPrefs.saveRegistrationId(null)

    override suspend fun tokenUnRegister(token: String): DataResult<Unit> = withContext(ioDispatcher) {
        try {
            // This catch takes Throwable, so errors beyond Exception also end up as Failure.
            portalApi.tokenUnRegister(DeviceTokenItem(token))
            DataResult.Success(Unit)
        } catch (e: Throwable) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun tokenRegister(token: String): DataResult<Unit> = withContext(ioDispatcher) {
        try {
            val item = portalApi.tokenRegister(DeviceTokenItem(token))
            // The device_token returned by the server is stored, not the token that was passed in.
            PushPrefs.saveRegistrationId(item.device_token)
            DataResult.Success(Unit)
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun extendAccessTokens(accessToken: String): DataResult<Boolean> = withContext(ioDispatcher) {
        try {
            // Success wraps the server's success flag, so Success(false) means the request
            // completed but the extension was not granted.
            DataResult.Success(kaisatsuAuthApi.accessTokensExtend("Bearer $accessToken").success)
        } catch (e: Throwable) {
            DataResult.Failure(toPortalError(e))
        }
    }
}
