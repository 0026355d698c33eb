/*
 * Returns UrlExpired when a URL starts with one of the repository's login prefixes, ignoring case,
 * its path does not end in "/user_policy", and a profile is already stored. Every other URL
 * returns Success.
 */
package jp.torretro.domain.verification

import android.net.Uri
import jp.torretro.domain.base.UseCase
import jp.torretro.model.repository.PortalLoginRepository
import jp.torretro.model.repository.UserProfileRepository

class CheckSanityUseCase(
    private val portalLoginRepository: PortalLoginRepository,
    private val userProfileRepository: UserProfileRepository
) : UseCase<String>() {

    sealed class UseCaseResult : PortalResult {
        object UrlExpired : UseCaseResult()
    }

    private fun isExistingProfile(): Boolean {
        return userProfileRepository.profileEntity != null
    }

    override suspend fun execute(parameters: String): PortalResult {
        // Despite its name, isLoginUrl holds the first matching prefix, or null when no prefix
        // matches.
        val isLoginUrl = portalLoginRepository.loginUrls.firstOrNull {
            parameters.startsWith(
                it,
                ignoreCase = true
            )
        }
        if (isLoginUrl != null) {
            val url = Uri.parse(parameters)
            // Because the test is against false, a null path never yields UrlExpired. The suffix
            // comparison ignores case.
            if (url?.path?.endsWith(USER_POLICY_SUFFIX, true) == false && isExistingProfile()) {
                return UseCaseResult.UrlExpired
            }
        }
        return PortalResult.Success
    }

    companion object {
        private const val USER_POLICY_SUFFIX = "/user_policy"
    }
}
