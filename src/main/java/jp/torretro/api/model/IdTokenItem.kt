/*
 * Wraps one token string that Moshi maps to the JSON key id_token.
 */
package jp.torretro.api.model

import com.squareup.moshi.Json as j_2

data class IdTokenItem(
    @j_2(name = "id_token") val idToken: String
)
