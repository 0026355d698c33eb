/*
 * Serializable error payload pairing a success flag with a general message and an optional hint
 * link of url, title and label.
 */
package jp.torretro.model.domain.base

import java.io.Serializable

data class KaisatsuErrorEntity(
    val success: Boolean,
    val errors: Error
) : Serializable {

    data class Error(
        val general: String,
        val hintLink: HintLink?
    ) : Serializable

    data class HintLink(
        val url: String,
        val title: String,
        val label: String,
    ) : Serializable
}
