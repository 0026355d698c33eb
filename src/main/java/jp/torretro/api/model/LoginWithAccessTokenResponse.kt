/*
 * Models a reply whose data is a single non-null string.
 */
package jp.torretro.api.model

data class LoginWithAccessTokenResponse(
    val success: Boolean,
    val data: String,
)
