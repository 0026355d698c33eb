/*
 * Plain holder of three strings named student, teacher and parent.
 */
package jp.torretro.api.model

data class AboutNotification(
    val student: String,
    val teacher: String,
    val parent: String
)
