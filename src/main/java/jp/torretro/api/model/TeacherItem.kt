/*
 * Describes a teacher with the same fields as StudentItem, plus a separate id beside user_id.
 */
package jp.torretro.api.model

data class TeacherItem(
    val user_id: Int,
    val user_role: Int,
    val name: String,
    val family_name: String,
    val given_name: String,
    val thumbnail: String,
    val id: Int,
    val classrooms: List<ClassroomItem>
)
