/*
 * Keeps in-memory lists of notification items for three preset info types. Items are appended per
 * type, read back as a copy with later duplicate ids dropped, and cleared per type.
 */
package repository

import jp.torretro.model.domain.notification.InfoType
import jp.torretro.model.domain.notification.InformationListItemEntity

class NotificationCache {
    private val itemsByType: MutableMap<InfoType, MutableList<InformationListItemEntity>> = mutableMapOf(
            InfoType.DELIVERY to mutableListOf(),
            InfoType.REACTION to mutableListOf(),
            InfoType.ANNOUNCEMENT to mutableListOf()
    )

    fun getUniqueItems(key: InfoType): List<InformationListItemEntity> =
            itemsByType[key]
                    ?.toList()
                    ?.distinctBy { it.id }
                    ?: emptyList()

    fun addItems(key: InfoType, items: List<InformationListItemEntity>) {
        if (items.isEmpty()) return
        // An empty batch returns early, so even an unknown key does not throw; a non-empty batch
        // for a key other than the three preset ones throws instead of creating a new list.
        itemsByType[key]?.addAll(items) ?: throw IllegalArgumentException("key is invalid.")
    }

    fun clearItems(key: InfoType) {
        itemsByType[key]?.clear()
    }
}
