/*
 * Holds a key, a name and an integer count of unread items.
 */
package jp.torretro.api.model

data class InfoBadgeItem(
    val key: String,
    val name: String,
    val unread: Int
)
