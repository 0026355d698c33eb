/*
 * Result of accessTokensExtend, carrying only a success flag.
 */
package jp.torretro.api.model

data class AccessTokensExtendResponse(val success: Boolean)
