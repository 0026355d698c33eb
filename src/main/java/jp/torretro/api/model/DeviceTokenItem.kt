/*
 * Carries a single non-null device token string as an immutable value.
 */
package jp.torretro.api.model

data class DeviceTokenItem(val device_token: String)
