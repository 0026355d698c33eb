/*
 * Describes a student by ids, role, name parts, thumbnail and classroom memberships.
 */
package jp.torretro.api.model

data class StudentItem(
    val user_id: Int,
    val user_role: Int,
    val name: String,
    val family_name: String,
    val given_name: String,
    val thumbnail: String,
    val classrooms: List<ClassroomItem>
)
