package app.walkthrough

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate
import jp.torretro.portal.model.type.LoginType

/**
 * Coroutine function that processes the login event by navigating with the login URL.
 */
internal suspend fun WalkThroughViewModel.onLoginEvent() {

    val hierarchyId = LoginType.WALKTHROUGH_TO_LOGIN.actionId
    val loginUrl = loginUseCase.getLoginUrl()

    // The URL travels under "key_url", so the navigation target must read that same key.
    val args = bundleOf(
        "key_url" to loginUrl
    )

    eventDispatcher.send(
        Navigate(hierarchyId, args)
    )
}
