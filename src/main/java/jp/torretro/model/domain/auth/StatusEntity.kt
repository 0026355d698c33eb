/*
 * Pairs a portal user id with an integer restriction type.
 */
package jp.torretro.model.domain.auth

data class StatusEntity(
        val portalUserId: Int,
        val restrictType: Int
)
