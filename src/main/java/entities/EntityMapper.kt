/*
 * Converts cached home rows to domain entities one to one, keeping their order and wrapping each
 * stored user hash in HashUserId.
 */
package entities

import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.HomeEntity

/**
 * Cached menu rows to the home screen's entities.
 */
object EntityMapper {
    fun mapList(items: List<HomeItem>): List<HomeEntity> = items.map {
        HomeEntity(
            it.id, HashUserId(it.hashUserId), it.orderPosition, it.name, it.link,
            it.icon, it.deviceWidthType, it.categoryName, it.caption
        )
    }
}
