/*
 * Serializable record of a title, a version and two URLs, one for a guide and one for the app.
 */
package jp.torretro.model.domain.profile

import java.io.Serializable

data class BetaDownloadEntity(
    val guide_url: String,
    val title: String,
    val version: String,
    val app_url: String
) : Serializable
