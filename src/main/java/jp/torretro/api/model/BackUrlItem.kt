/*
 * Request body for access-token login; Moshi writes backUrl under key back_url.
 */
package jp.torretro.api.model

import com.squareup.moshi.Json as j_2

data class BackUrlItem(@j_2(name = "back_url") val backUrl: String)
