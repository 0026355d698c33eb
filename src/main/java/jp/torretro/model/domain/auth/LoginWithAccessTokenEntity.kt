/*
 * Result of an access-token login, holding a success flag and a string payload.
 */
package jp.torretro.model.domain.auth

data class LoginWithAccessTokenEntity(
        val success: Boolean,
        val data: String
)
