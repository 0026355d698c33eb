/*
 * Data class holding three Int fields: basic, ss and mm.
 */
package jp.torretro.api.model

data class UsageItem(
    val basic: Int,
    val ss: Int,
    val mm: Int
)
