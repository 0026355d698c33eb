/*
 * Wraps a single ExternalTransitionItem under the external_transition property.
 */
package jp.torretro.api.model

data class RestrictionItem(
    val external_transition: ExternalTransitionItem
)
