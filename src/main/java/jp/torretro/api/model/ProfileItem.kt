/*
 * Combines one SchoolItem and one UserItem into a single profile value.
 */
package jp.torretro.api.model

data class ProfileItem(
    val school: SchoolItem,
    val user: UserItem
)
