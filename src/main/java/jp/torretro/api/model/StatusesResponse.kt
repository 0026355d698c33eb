/*
 * Models a status reply as a success flag plus account details, with Moshi mapping each snake_case
 * JSON key onto a camelCase property.
 */
package jp.torretro.api.model

import com.squareup.moshi.Json as JsonName

data class StatusesResponse(
    val success: Boolean,
    val data: Data
) {
    /**
     * Only userName is declared nullable; every other field is a non-null String.
     */
    data class Data(
        @JsonName(name = "username") val userName: String?,
        @JsonName(name = "account_type") val accountType: String,
        @JsonName(name = "school_name") val schoolName: String,
        @JsonName(name = "user_display_name") val userDisplayName: String,
        @JsonName(name = "profile_image_url") val profileImageUrl: String,
        @JsonName(name = "login_from") val loginFrom: String
    )
}
