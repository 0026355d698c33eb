package jp.torretro.api.model

import Z6.j_2

/**
 * The annotation's name id_token differs from the Kotlin property name idToken.
 */
data class IdTokenItem(
    @field:j_2(name = "id_token") val idToken: String
)
