/*
 * Holds one information list entry; is_read is the only var, so it can change after construction.
 */
package jp.torretro.api.model

data class InformationListItem(
    var is_read: Boolean,
    val id: Int,
    val category: Int?,
    val title: String,
    val date: String,
    val from_name: String?,
    val notification_master_id: Int,
    val info_type: Int,
    val info_icon: String,
    val info_value: String?,
)
