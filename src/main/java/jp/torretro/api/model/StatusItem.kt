/*
 * Pairs a user id with a numeric restriction type.
 */
package jp.torretro.api.model

data class StatusItem(
    val portal_user_id: Int,
    val restrict_type: Int
)
