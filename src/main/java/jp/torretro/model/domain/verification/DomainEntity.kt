/*
 * Pairs a numeric id with a domain string, and is Serializable so instances can go through Java
 * serialization.
 */
package jp.torretro.model.domain.verification

import java.io.Serializable

data class DomainEntity(
    val id: Int,
    val domain: String
) : Serializable
