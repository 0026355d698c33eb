/*
 * Bundles type_id and hash_user_id with non-null teacher, student and parent objects.
 */
package jp.torretro.api.model

data class UserItem(
    val type_id: Int,
    val hash_user_id: String,
    val teacher: TeacherItem,
    val student: StudentItem,
    val parent: ParentItem
)
