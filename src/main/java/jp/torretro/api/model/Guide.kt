/*
 * Holds three strings, one each for the student, teacher and parent roles.
 */
package jp.torretro.api.model

data class Guide(
    val student: String,
    val teacher: String,
    val parent: String
)
