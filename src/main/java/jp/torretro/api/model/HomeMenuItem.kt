/*
 * One home-menu entry where only device_width_type can be reassigned after construction.
 */
package jp.torretro.api.model

data class HomeMenuItem(val id: Int, val name: String, val link: String, val icon: String, var device_width_type: Int)
