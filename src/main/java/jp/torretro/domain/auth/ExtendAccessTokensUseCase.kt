/*
 * Extends access tokens with the given string and, on success, returns the repository's extend
 * interval as a Long; failures go through getAuthCheckResult.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getAuthCheckResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalLaunchRepository

/**
 * アクセストークン延長
 */
class ExtendAccessTokensUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<String>() {

    override suspend fun execute(parameters: String): PortalResult {
        // The interval is read only after the extension succeeds, so a failed extension never
        // fetches it.
        return when (val result = portalLaunchRepository.extendAccessTokens(parameters)) {
            is DataResult.Success -> UseCaseResult.Success(portalLaunchRepository.fetchExtendAccessTokenInterval())
            is DataResult.Failure -> result.getAuthCheckResult()
        }
    }

    sealed class UseCaseResult : PortalResult {
        data class Success(val data: Long) : UseCaseResult()
    }
}
