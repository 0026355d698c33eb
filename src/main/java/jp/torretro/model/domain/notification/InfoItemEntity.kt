/*
 * Pairs an integer offset with a list of information list items.
 */
package jp.torretro.model.domain.notification

data class InfoItemEntity(
    val offset: Int,
    val information: List<InformationListItemEntity>
)
