/*
 * Models a login status reply whose data may be null.
 */
package jp.torretro.api.model

import com.squareup.moshi.Json as j_2

data class LoginStatusResponse(
    val success: Boolean,
    val data: Data?,
) {
    /**
     * Moshi maps the snake_case JSON keys onto these camelCase flags.
     */
    data class Data(
        @j_2(name = "account_select_required") val accountSelectRequired: Boolean,
        @j_2(name = "tos_required") val tosRequired: Boolean,
    )
}
