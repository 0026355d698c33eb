/*
 * Holds one text for each audience: student, teacher and parent.
 */
package jp.torretro.api.model

data class Terms(
    val student: String,
    val teacher: String,
    val parent: String
)
