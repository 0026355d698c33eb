/*
 * Grade and classroom details; only attendance_number may be null.
 */
package jp.torretro.api.model

data class ClassroomItem(
    val grade_id: String,
    val grade_name: String,
    val classroom_id: Int,
    val classroom_name: String,
    val attendance_number: Int?,
    val school_year: Int
)
