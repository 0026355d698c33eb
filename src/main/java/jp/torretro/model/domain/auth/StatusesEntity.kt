/*
 * User profile summary with a success flag. It is Serializable, and every field is non-null, so
 * each one must be supplied.
 */
package jp.torretro.model.domain.auth

import java.io.Serializable

data class StatusesEntity(
        val success: Boolean,
        val userName: String,
        val accountType: String,
        val schoolName: String,
        val userDisplayName: String,
        val profileImageUrl: String,
        val loginFrom: String
) : Serializable
