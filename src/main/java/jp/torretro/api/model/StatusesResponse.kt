package jp.torretro.api.model

import com.squareup.moshi.Json as JsonName

/**
 * Wraps the payload with a success flag; data is non-null.
 */
data class StatusesResponse(
    val success: Boolean,
    val data: Data
) {
    data class Data(
        @field:JsonName(name = "username") val userName: String?,
        @field:JsonName(name = "account_type") val accountType: String,
        @field:JsonName(name = "school_name") val schoolName: String,
        @field:JsonName(name = "user_display_name") val userDisplayName: String,
        @field:JsonName(name = "profile_image_url") val profileImageUrl: String,
        @field:JsonName(name = "login_from") val loginFrom: String
    )
}
