/*
 * Serializable record tying a user id to a grade, a classroom, an attendance number and a school
 * year; the grade id is a string while the classroom id is an integer.
 */
package jp.torretro.model.domain.profile

import java.io.Serializable

data class ClassRoomEntity(
    val userId: Int,
    val gradeId: String,
    val gradeName: String,
    val classroomId: Int,
    val classroomName: String,
    val attendanceNumber: Int,
    val schoolYear: Int
) : Serializable
