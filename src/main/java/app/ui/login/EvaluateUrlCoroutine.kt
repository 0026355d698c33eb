/*
 * Maps a URL to a login action through the view model's URL use case and reports whether the URL
 * was handled. Each handled case launches its follow-up in viewModelScope and returns true at
 * once, without waiting for it; any other result returns false.
 */
package app.ui.login

import androidx.lifecycle.viewModelScope
import jp.torretro.domain.auth.LoginUseCase
import kotlinx.coroutines.launch

internal suspend fun LoginViewModel.evaluateUrl(
    url: String
): Boolean =
    when (val dest = evaluateUrlUseCase(url)) {
        is LoginUseCase.LoginResult.LoginWithMicrosoft -> {
            onLoginUrlHandled()

            viewModelScope.launch {
                proceedLoginWithMicrosoft()
            }
            true
        }

        is LoginUseCase.LoginResult.LoginWithGoogle -> {
            onLoginUrlHandled()

            viewModelScope.launch {
                proceedLoginWithGoogle()
            }
            true
        }

        is LoginUseCase.LoginResult.HelpPage -> {
            // Help pages open through the web-link navigation and, unlike the other handled cases,
            // skip onLoginUrlHandled.
            viewModelScope.launch {
                onWebLinkLabelClicked(url)
            }
            true
        }

        is LoginUseCase.LoginResult.LoggedInSuccessfully -> {
            onLoginUrlHandled()

            viewModelScope.launch {
                // The label names the view model as receiver, since inside launch the implicit
                // receiver is the coroutine scope.
                this@evaluateUrl.navigateLoginSuccess()
            }
            true
        }

        else -> false
    }
