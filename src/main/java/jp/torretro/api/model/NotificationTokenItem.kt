/*
 * Groups a portal user id with its device_token and endpoint_arn strings.
 */
package jp.torretro.api.model

data class NotificationTokenItem (
    val portal_user_id: Int,
    val device_token: String,
    val endpoint_arn: String
)
