/*
 * Holds a partner's id, two names, caption, logo and icon URLs, and separate web, iOS and Android
 * authentication URLs.
 */
package jp.torretro.api.model

data class PartnersItem(
    val id: Int,
    val name: String,
    val name2: String,
    val logo_url: String,
    val icon_url: String,
    val web_authentication_url: String,
    val ios_authentication_url: String,
    val android_authentication_url: String,
    val caption: String
)
