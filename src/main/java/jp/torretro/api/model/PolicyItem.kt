/*
 * Pairs a modified_at text value with a nested Url object.
 */
package jp.torretro.api.model

data class PolicyItem(
    val modified_at: String,
    val url: Url,
)
