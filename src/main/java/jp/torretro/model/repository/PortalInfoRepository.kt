/*
 * Contract for notification info, where every call suspends and returns DataResult. It covers a
 * badge query needing an access token and boundaryStartAt, a read keyed by id and category, and
 * three offset-based loaders.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.notification.InfoBadgeEntity
import jp.torretro.model.domain.notification.InfoItemEntity

interface PortalInfoRepository {
    suspend fun badges(accessToken: String, boundaryStartAt: String): DataResult<List<InfoBadgeEntity>>
    suspend fun read(id: Int, category: Int): DataResult<Unit>
    /**
     * Defaults declared on an interface apply to calls made through the interface type, so callers
     * omitting callApi here and in the two loaders below pass true.
     */
    suspend fun loadAnnouncement(offset: Int, callApi: Boolean = true): DataResult<InfoItemEntity>
    suspend fun loadDelivery(offset: Int, callApi: Boolean = true): DataResult<InfoItemEntity>
    suspend fun loadReaction(offset: Int, callApi: Boolean = true): DataResult<InfoItemEntity>
}
