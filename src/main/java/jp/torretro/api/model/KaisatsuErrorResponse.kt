/*
 * Models an error reply: a success flag plus an Error object.
 */
package jp.torretro.api.model

import com.squareup.moshi.Json as j_2

data class KaisatsuErrorResponse(
    val success: Boolean,
    val errors: Error
) {
    /**
     * hintLink is read from the JSON key hint_link and may be null.
     */
    data class Error(val general: String, @j_2(name = "hint_link") val hintLink: HintLink?)
    data class HintLink(val url: String, val title: String, val label: String)
}
