/*
 * Bundles an existence flag, title, message, optional url and launch_app flag.
 */
package jp.torretro.api.model

data class EmergencyMessageItem (val emergency_message_exists: Boolean, val title: String, val message: String, val url: String?, val launch_app: Boolean)
