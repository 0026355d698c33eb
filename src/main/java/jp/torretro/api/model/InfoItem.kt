/*
 * Holds an integer offset together with a list of InformationListItem entries.
 */
package jp.torretro.api.model

data class InfoItem(
    val offset: Int,
    val information: List<InformationListItem>
)
