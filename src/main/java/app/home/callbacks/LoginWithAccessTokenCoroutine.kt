/*
 * Exchanges an access token through the login use case and turns the result into one UI event: a
 * success payload opens as a custom tab, and an unauthorized or error result raises an error
 * dialog.
 */
package app.home.callbacks

import app.portal.bridge.CustomTabsEvent
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.portal.presentation.home.HomeViewModel

suspend fun HomeViewModel.loginWithAccessToken(accessToken: String) {
    // Results that match none of the three branches fall into the empty else, so no event is sent
    // for them.
    when (val loginWithAccessTokenResult = loginWithAccessTokenUseCase.invoke(accessToken)) {
        is LoginWithAccessTokenUseCase.UseCaseResult.Success ->
            eventDispatcher.send(CustomTabsEvent(loginWithAccessTokenResult.data))

        is AuthCheckResult.UnAuthorized ->
            eventDispatcher.send(
                ErrorDialog(
                    loginWithAccessTokenResult.errorEntity,
                ),
            )

        is UseCase.PortalResult.Error ->
            eventDispatcher.send(
                ErrorDialog(
                    loginWithAccessTokenResult.errorEntity,
                ),
            )

        else -> {}
    }
}
