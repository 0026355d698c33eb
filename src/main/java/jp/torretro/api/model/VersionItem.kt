/*
 * Holds version strings, update-prompt titles and messages, and a store URL; only api_version is
 * nullable.
 */
package jp.torretro.api.model

data class VersionItem(
    val min_version: String,
    val latest_version: String,
    val modified_at: String,
    val recommend_update_title: String,
    val recommend_update_message: String,
    val force_update_title: String,
    val force_update_message: String,
    val store_url: String,
    val api_version: String?
)
