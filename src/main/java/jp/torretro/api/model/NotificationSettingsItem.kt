/*
 * Holds a list of NotificationSetting values as one immutable data-class value.
 */
package jp.torretro.api.model

data class NotificationSettingsItem(
    val notification_settings: List<NotificationSetting>
)
