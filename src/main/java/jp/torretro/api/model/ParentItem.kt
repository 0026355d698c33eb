/*
 * Describes one user by id, role, name parts and thumbnail, plus a nested StudentItem.
 */
package jp.torretro.api.model

data class ParentItem(
    val user_id: Int,
    val user_role: Int,
    val name: String,
    val family_name: String,
    val given_name: String,
    val thumbnail: String,
    val student: StudentItem
)
