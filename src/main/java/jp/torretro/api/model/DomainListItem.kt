/*
 * Pairs an integer id with a domain string; generated equality compares both.
 */
package jp.torretro.api.model

data class DomainListItem (val id: Int, val domain: String)
