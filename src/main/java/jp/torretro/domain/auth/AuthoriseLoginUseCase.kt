/*
 * Turns the repository's auth call into a PortalResult for the caller. A successful response with
 * its success flag set becomes AuthResult.Success carrying the statuses. A successful response
 * with the flag unset becomes an unauthorized result, and a repository failure is mapped by
 * getAuthCheckResult.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getAuthCheckResult
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.repository.PortalLaunchRepository

/**
 * 自動ログインユースケース
 */
class AuthoriseLoginUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val resultStatus = portalLaunchRepository.auth()) {
            is DataResult.Success -> {
                // The call can succeed while the server still refuses the login, so this flag
                // alone chooses between Success and UnAuthorized.
                if (resultStatus.data.success) {
                    AuthResult.Success(resultStatus.data)
                } else {
                    // 401
                    val error = PortalError.ServerError(ErrorType.UNAUTHORIZED)
                    AuthCheckResult.UnAuthorized(error)
                }
            }
            is DataResult.Failure -> {
                resultStatus.getAuthCheckResult()
            }
        }
    }

    /**
     * Subtypes of PortalResult let callers tell a completed login from the shared auth-check
     * results.
     */
    sealed class AuthResult : PortalResult {
        data class Success(val data: StatusesEntity) : AuthResult()
    }
}
