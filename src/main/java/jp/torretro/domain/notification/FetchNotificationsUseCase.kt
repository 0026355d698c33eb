/*
 * Loads one page of notification items for a category picked by a string key and emits the outcome
 * as a single PortalResult from a cold flow, with the IO dispatcher handed to FlowUseCase.
 * RequestData carries the key, the offset and whether to call the API, and a success is wrapped in
 * FetchedNotificationsInfo tagged with the lowercased key.
 */
package jp.torretro.domain.notification

import javax.inject.Inject
import jp.torretro.domain.FlowUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getAuthCheckResult
import jp.torretro.model.di.IO
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.notification.InfoItemEntity
import jp.torretro.model.repository.PortalInfoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchNotificationsUseCase @Inject constructor(
    private val portalInfoRepository: PortalInfoRepository,
    @IO ioDispatcher: CoroutineDispatcher
) :
    FlowUseCase<FetchNotificationsUseCase.RequestData>(ioDispatcher) {

    override suspend fun execute(parameters: RequestData): Flow<UseCase.PortalResult> = flow {
        // Keys match case-insensitively, so "Delivery" and "delivery" both reach loadDelivery,
        // while any key that matches neither branch, an empty one included, falls back to
        // loadAnnouncement.
        val resultData: DataResult<InfoItemEntity> =
            when (parameters.key.lowercase()) {
                "DELIVERY".lowercase() ->
                    portalInfoRepository.loadDelivery(parameters.offset, parameters.callApi)
                "REACTION".lowercase() ->
                    portalInfoRepository.loadReaction(parameters.offset, parameters.callApi)
                else -> portalInfoRepository.loadAnnouncement(parameters.offset, parameters.callApi)
            }

        val result: UseCase.PortalResult = when (resultData) {
            is DataResult.Success -> {
                // The key is stored lowercased, so a caller that sends "REACTION" gets "reaction"
                // back and must compare against the lowercase form.
                NotificationsInfoResult.FetchedNotificationsInfo(
                    parameters.key.lowercase(),
                    resultData.data,
                )
            }
            is DataResult.Failure -> resultData.getAuthCheckResult()
        }

        emit(result)
    }

    data class RequestData(
        val key: String,
        val offset:Int,
        val callApi: Boolean = true
    )

    sealed class NotificationsInfoResult : UseCase.PortalResult {
        data class FetchedNotificationsInfo(val key: String, val infoItem: InfoItemEntity) :
            NotificationsInfoResult()
    }
}
