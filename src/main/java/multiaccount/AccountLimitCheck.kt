package multiaccount

import app.portal.bridge.NoopAppBarEvent
import jp.torretro.domain.account.GetAccountLimitUseCase

internal suspend fun MultiAccountViewModel.accountLimitCheck() {
    val result = getAccountLimitUseCase(Unit)
            as GetAccountLimitUseCase.UseCaseResult.Success
    // True keeps the user on this screen; false forces a return to login.
    if (result.data) {
        eventDispatcher.send(NoopAppBarEvent)
    } else {
        navigateToLogin(force = true)
    }
}
