/*
 * Logs in with an access token and maps the outcome to either the returned string or an auth-check
 * result. A reply whose success flag is false becomes UnAuthorized with an UNAUTHORIZED server
 * error, and so does a NOT_FOUND server error.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getAuthCheckResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.repository.PortalLoginRepository

class LoginWithAccessTokenUseCase(
    private val portalLoginRepository: PortalLoginRepository
) : UseCase<String>() {

    sealed class UseCaseResult : PortalResult {
        data class Success(
            val data: String
        ) : UseCaseResult()
    }

    override suspend fun execute(parameters: String): PortalResult {
        return when (val result = portalLoginRepository.loginWithAccessToken(parameters)) {
            is DataResult.Success -> {
                if (result.data.success) {
                    // Only the payload string is kept, because the success flag was already
                    // checked above.
                    UseCaseResult.Success(data = result.data.data)
                } else {
                    AuthCheckResult.UnAuthorized(errorEntity = PortalError.ServerError(errorType = ErrorType.UNAUTHORIZED))
                }
            }
            is DataResult.Failure -> {
                // An error entity that is not a ServerError yields null here, so it falls through
                // to getAuthCheckResult along with every ServerError type other than NOT_FOUND.
                when ((result.errorEntity as? PortalError.ServerError)?.errorType) {
                    ErrorType.NOT_FOUND -> {
                        AuthCheckResult.UnAuthorized(errorEntity = PortalError.ServerError(errorType = ErrorType.UNAUTHORIZED))
                    }
                    else -> result.getAuthCheckResult()
                }
            }
        }
    }
}
