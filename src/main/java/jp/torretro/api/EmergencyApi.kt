/*
 * Retrofit service that suspends while fetching the emergency message JSON from a host-root path.
 */
package jp.torretro.api

import retrofit2.http.GET as f_2

import jp.torretro.api.model.EmergencyMessageItem

interface EmergencyApi {
    @f_2("/assets/native-app/portal/v1/emergency_message.json")
    suspend fun emergencyMessage(): EmergencyMessageItem
}
