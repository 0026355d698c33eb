package jp.torretro.api.model

import Z6.j_2

data class BackUrlItem(@field:j_2(name = "back_url") val backUrl: String)
