/*
 * Exchanges a token from Google or Microsoft sign-in for a portal login through the repository and
 * turns the repository's DataResult into a PortalResult. The continue-login URL is read straight
 * from the same repository.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.auth.LoginStatusEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalLoginRepository

class LoginBySnsUseCase(
    private val loginRepository: PortalLoginRepository
) : UseCase<LoginBySnsUseCase.SnsType>() {

    sealed class LoginBySnsResult : PortalResult {
        data class Success(val data: LoginStatusEntity) : LoginBySnsResult()
    }

    /**
     * A success carries the LoginStatusEntity unchanged, and a failure keeps the repository's
     * error entity.
     */
    private fun getResult(dataResult: DataResult<LoginStatusEntity>): PortalResult {
        return when (dataResult) {
            is DataResult.Success -> LoginBySnsResult.Success(data = dataResult.data)
            is DataResult.Failure -> PortalResult.Error(errorEntity = dataResult.errorEntity)
        }
    }

    fun getContinueLoginUrl() = loginRepository.continueLoginUrl

    override suspend fun execute(parameters: SnsType): PortalResult {
        // The when covers every subtype of the sealed SnsType, so a new subtype needs its own
        // repository call here.
        val result = when (parameters) {
            is SnsType.Google -> loginRepository.loginWithGoogle(parameters.token)
            is SnsType.Microsoft -> loginRepository.loginWithMicrosoft(parameters.token)
        }
        return getResult(result)
    }

    sealed class SnsType(val token: String) {
        class Google(token: String) : SnsType(token)
        class Microsoft(token: String) : SnsType(token)
    }
}
