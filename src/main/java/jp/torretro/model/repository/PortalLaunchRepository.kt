/*
 * Contract for launch-time work. Suspend calls return DataResult for config, customDimension, the
 * emergency message, the version check, token register and unregister, status, auth, token
 * extension, the FCM token, fetchAndActivate and the information notice. Synchronous members cover
 * apiVersion, the update date, the first-start flag and the registration id reset.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.auth.StatusEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.ConfigEntity
import jp.torretro.model.domain.profile.CustomDimensionEntity
import jp.torretro.model.domain.profile.NoticeItemEntity
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.domain.verification.EmergencyMessageEntity
import jp.torretro.model.domain.verification.VersionItemEntity

interface PortalLaunchRepository {
    /**
     * The payload types of config and customDimension are nullable, so a null value can come back
     * inside the DataResult and callers must allow for it.
     */
    suspend fun config(): DataResult<ConfigEntity?>
    suspend fun customDimension(): DataResult<CustomDimensionEntity?>
    suspend fun emergencyMessage(): DataResult<EmergencyMessageEntity>
    suspend fun checkVersion(): DataResult<VersionItemEntity>
    suspend fun tokenRegister(deviceToken: String): DataResult<Unit>
    suspend fun tokenUnRegister(deviceToken: String): DataResult<Unit>
    /**
     * Through this interface apiVersion is read-only, and saveApiVersion below is the only member
     * that takes a new value for it.
     */
    val apiVersion: String
    fun saveApiVersion(apiVersion: String)
    suspend fun status(accessToken: String): DataResult<StatusEntity>
    suspend fun auth(): DataResult<StatusesEntity>
    suspend fun extendAccessTokens(accessToken: String): DataResult<Boolean>
    /**
     * Returns a bare Long instead of a DataResult, so this call has no wrapped failure value,
     * unlike its neighbours.
     */
    suspend fun fetchExtendAccessTokenInterval(): Long
    suspend fun fetchFcmToken(): DataResult<String>
    suspend fun fetchAndActivate(): DataResult<Boolean>
    suspend fun informationNotice(userType: UserType): DataResult<NoticeItemEntity?>
    fun getUpdateModifiedDate(): String
    fun getFirstStart(): Boolean
    fun resetRegistrationId()
}
