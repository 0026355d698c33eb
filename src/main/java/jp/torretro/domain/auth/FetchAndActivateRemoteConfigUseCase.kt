/*
 * Fetches and activates remote config and reports only whether it was applied, so every DataResult
 * outcome ends in a Response.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalLaunchRepository

/**
 * リモートコンフィグ取得＆アクティベートユースケース
 */
class FetchAndActivateRemoteConfigUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        // A failure is folded into isActivated = false, so callers cannot tell a failed fetch from
        // a successful one that activated nothing.
        return when (val result = portalLaunchRepository.fetchAndActivate()) {
            is DataResult.Success -> UseCaseResult.Response(result.data)
            is DataResult.Failure -> UseCaseResult.Response(false)
        }
    }

    sealed class UseCaseResult : PortalResult {
        /**
         * @param[isActivated] リモートコンフィグが反映されたかどうか
         */
        data class Response(val isActivated: Boolean): UseCaseResult()
    }
}
