/*
 * Holds one notification setting; sub_text may be null.
 */
package jp.torretro.api.model

data class NotificationSetting(
    val id: Int,
    val main_text: String,
    val sub_text: String?,
    val is_receive_notification: Boolean
)
