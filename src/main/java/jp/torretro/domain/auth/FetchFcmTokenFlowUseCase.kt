/*
 * Fetches the FCM token inside a cold flow, which is handed to FlowUseCase along with the
 * dispatcher marked @IO. Nothing runs until the flow is collected. On success the token is emitted
 * as FetchedFcmToken. On failure the repository's error entity is passed to retry instead.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.FlowUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.UseCase.PortalResult
import jp.torretro.model.di.IO
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalLaunchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * FCMトークン取得ユースケース
 */
class FetchFcmTokenFlowUseCase(
    private val portalLaunchRepository: PortalLaunchRepository,
    @IO ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Unit): Flow<PortalResult> {
        return flow {
            when (val result = portalLaunchRepository.fetchFcmToken()) {
                is DataResult.Success -> {
                    val event = FetchFcmTokenResult.FetchedFcmToken(token = result.data)
                    emit(event)
                }
                is DataResult.Failure -> {
                    // Nothing is emitted on this branch before retry is called, so collectors only
                    // ever receive a token from the success path.
                    retry(result.errorEntity)
                }
            }
        }
    }


    sealed class FetchFcmTokenResult : PortalResult {
        data class FetchedFcmToken(val token: String) : FetchFcmTokenResult()
    }
}
