/*
 * Serves portal notification data on the IO dispatcher and turns any exception into
 * DataResult.Failure through toPortalError. Announcements, deliveries and reactions share one
 * paging path, loadInfoType, which reads and updates NotificationCache per InfoType. That path
 * uses a separate AtomicBoolean per type so only one fetch of a type is in flight at a time.
 * Badges and read calls go straight to PortalApi without the cache.
 */
package repository

import repository.PortalRepositoryBase.ErrorMapper.toPortalError
import com.squareup.moshi.Moshi
import jp.torretro.api.PortalApi
import jp.torretro.api.model.InfoItem
import jp.torretro.model.di.IO
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.notification.InfoBadgeEntity
import jp.torretro.model.domain.notification.InfoItemEntity
import jp.torretro.model.domain.notification.InfoType
import jp.torretro.model.repository.PortalInfoRepository
import mapper.toBadgeEntities
import mapper.toInfoItemEntity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PortalInfoRepositoryImpl(
    private val portalApi: PortalApi,
    private val notificationInfoDataSource: NotificationCache,
    override val moshi: Moshi,
    @IO private val ioDispatcher: CoroutineDispatcher,
) : PortalInfoRepository, PortalRepositoryBase {

    /**
     * Each flag is true while a fetch of its type is running; loadInfoType sets it through
     * compareAndSet and clears it on both outcomes.
     */
    private val announcementLoading = AtomicBoolean(false)
    private val deliveryLoading = AtomicBoolean(false)
    private val reactionLoading = AtomicBoolean(false)

    override suspend fun badges(
        accessToken: String,
        category: String,
    ): DataResult<List<InfoBadgeEntity>> = withContext(ioDispatcher) {
        try {
            val response = portalApi.infoBadges("Bearer $accessToken", category)
            DataResult.Success(toBadgeEntities(response))
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    override suspend fun loadAnnouncement(
        page: Int,
        fetch: Boolean,
    ): DataResult<InfoItemEntity> = withContext(ioDispatcher) {
        loadInfoType(
            type = InfoType.ANNOUNCEMENT,
            page = page,
            fetch = fetch,
            loading = announcementLoading,
            apiCall = { portalApi.announcement(page) },
        )
    }

    override suspend fun loadDelivery(
        page: Int,
        fetch: Boolean,
    ): DataResult<InfoItemEntity> = withContext(ioDispatcher) {
        loadInfoType(
            type = InfoType.DELIVERY,
            page = page,
            fetch = fetch,
            loading = deliveryLoading,
            apiCall = { portalApi.delivery(page) },
        )
    }

    override suspend fun loadReaction(
        page: Int,
        fetch: Boolean,
    ): DataResult<InfoItemEntity> = withContext(ioDispatcher) {
        loadInfoType(
            type = InfoType.REACTION,
            page = page,
            fetch = fetch,
            loading = reactionLoading,
            apiCall = { portalApi.reaction(page) },
        )
    }

    override suspend fun read(
        id: Int,
        kind: Int,
    ): DataResult<Unit> = withContext(ioDispatcher) {
        try {
            // The response is ignored, so success here only means the call did not throw.
            portalApi.read(id, kind)
            DataResult.Success(Unit)
        } catch (e: Exception) {
            DataResult.Failure(toPortalError(e))
        }
    }

    private suspend fun loadInfoType(
        type: InfoType,
        page: Int,
        fetch: Boolean,
        loading: AtomicBoolean,
        apiCall: suspend () -> InfoItem,
    ): DataResult<InfoItemEntity> {
        // The cache is read first so both early returns can answer with it.
        val cached = notificationInfoDataSource.getUniqueItems(type)

        if (!fetch) {
            // With fetch false, no request is made and the caller's page number is echoed back
            // with the cached items.
            return DataResult.Success(InfoItemEntity(page, cached))
        }

        // 他の処理が終了前ならば
        if (!loading.compareAndSet(false, true)) {
            // A second caller that arrives while a fetch of the same type is running gets the
            // cached items at once, rather than waiting or failing.
            return DataResult.Success(InfoItemEntity(page, cached))
        }

        return try {
            // 初期化
            if (page == 0) {
                // Page 0 restarts the list. If the request then throws, the cache stays empty for
                // this type.
                notificationInfoDataSource.clearItems(type)
            }

            val item = apiCall()
            val entity = item.toInfoItemEntity()

            notificationInfoDataSource.addItems(type, entity.information)

            // The flag is reset on both paths so that a failed request does not block later
            // fetches of this type.
            loading.set(false)
            // The API entity keeps its other fields, but information is replaced with the cache's
            // getUniqueItems result rather than only this page's items.
            DataResult.Success(entity.copy(information = notificationInfoDataSource.getUniqueItems(type)))
        } catch (e: Exception) {
            loading.set(false)
            DataResult.Failure(toPortalError(e))
        }
    }
}
