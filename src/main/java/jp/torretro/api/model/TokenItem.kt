/*
 * Wraps a single token string, which the type allows to be null.
 */
package jp.torretro.api.model

data class TokenItem(val token: String?)
