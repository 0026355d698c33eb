/*
 * Four strings describing a beta download; implements java.io.Serializable.
 */
package jp.torretro.api.model

import java.io.Serializable

data class BetaDownloadItem(
    val guide_url: String,
    val title: String,
    val version: String,
    val app_url: String
) : Serializable
