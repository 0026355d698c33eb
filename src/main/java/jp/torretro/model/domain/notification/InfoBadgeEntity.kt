/*
 * Holds a string key paired with a flag saying whether it is unread.
 */
package jp.torretro.model.domain.notification

data class InfoBadgeEntity(
    val key: String,
    val unreadFlag: Boolean,
)
