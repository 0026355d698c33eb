/*
 * Describes a school by string id and detail_id, integer classi_type and lite_flag, and a nested
 * UsageItem.
 */
package jp.torretro.api.model

data class SchoolItem(
    val id: String,
    val detail_id: String,
    val classi_type: Int,
    val lite_flag: Int,
    val usage_type: UsageItem
)
