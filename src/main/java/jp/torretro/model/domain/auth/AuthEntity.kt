/*
 * Result of an authentication call, holding a success flag and the numeric user and school ids.
 */
package jp.torretro.model.domain.auth

data class AuthEntity(
        val result: Boolean,
        val user_id: Int,
        val school_id: Int
)
