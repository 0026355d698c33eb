/*
 * Groups a list of id and domain pairs with a modified_at string.
 */
package jp.torretro.api.model

data class EnableDomainsItem (val domains: List<DomainListItem>,
                              val modified_at: String)
