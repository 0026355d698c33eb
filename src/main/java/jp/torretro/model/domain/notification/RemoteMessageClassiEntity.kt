/*
 * Wraps a single integer user id, which may be null.
 */
package jp.torretro.model.domain.notification

data class RemoteMessageClassiEntity(
    val user_id: Int?,
)
