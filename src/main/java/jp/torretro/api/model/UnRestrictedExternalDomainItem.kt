/*
 * Pairs a numeric id with one external domain name.
 */
package jp.torretro.api.model

data class UnRestrictedExternalDomainItem(val id: Int, val domain: String)
