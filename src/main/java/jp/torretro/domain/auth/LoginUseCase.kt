/*
 * Sorts a URL, passed as the execute parameter, into a LoginResult that tells the caller what to
 * do with it, and stores the access token when the URL marks a finished login. Branches are tried
 * in order, so a URL matching several markers takes the first one.
 */
package jp.torretro.domain.auth

import android.net.Uri
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.auth.KaisatsuScript
import jp.torretro.model.repository.PortalLoginRepository

class LoginUseCase(
    private val loginRepository: PortalLoginRepository
) : UseCase<String>() {

    sealed class LoginResult : PortalResult {
        object LoginWithGoogle : LoginResult()
        object LoginWithMicrosoft : LoginResult()
        object LoggedInSuccessfully : LoginResult()
        object HelpPage : LoginResult()
        object Nothing : LoginResult()
    }

    companion object {
        private const val ACCESS_TOKEN = "access_token"
    }

    private fun evaluateUrl(url: String): LoginResult = when {
        url.contains(KaisatsuScript.COMPLETE.value) -> {
            // If the access_token query parameter is absent, nothing is stored, but the result is
            // still LoggedInSuccessfully.
            Uri.parse(url).getQueryParameter(ACCESS_TOKEN)?.let { accessToken ->
                loginRepository.setAccessToken(accessToken = accessToken)
            }
            LoginResult.LoggedInSuccessfully
        }

        url.contains(KaisatsuScript.GOOGLE_OAUTH.value) -> {
            LoginResult.LoginWithGoogle
        }

        url.contains(KaisatsuScript.MICROSOFT_OAUTH.value) -> {
            LoginResult.LoginWithMicrosoft
        }

        // Either of two help hosts gives HelpPage.
        url.contains("support.portal.example") -> {
            LoginResult.HelpPage
        }

        url.contains("status.portal.example") -> {
            LoginResult.HelpPage
        }

        else -> {
            // This is reached by any URL that matches none of the markers or hosts.
            LoginResult.Nothing
        }
    }

    fun getLoginUrl() = loginRepository.loginUrl

    override suspend fun execute(parameters: String): PortalResult {
        return evaluateUrl(url = parameters)
    }
}
