/*
 * Holds three strings, one each for student, teacher and parent.
 */
package jp.torretro.api.model

data class Faq (val student: String, val teacher: String, val parent: String)
