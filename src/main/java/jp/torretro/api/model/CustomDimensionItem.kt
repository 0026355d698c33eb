/*
 * Wraps one nullable Ga value, so callers must handle null.
 */
package jp.torretro.api.model

data class CustomDimensionItem(val ga: Ga?)
