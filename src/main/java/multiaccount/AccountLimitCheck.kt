package multiaccount

import app.portal.bridge.NoopAppBarEvent
import jp.torretro.domain.account.GetAccountLimitUseCase

internal suspend fun MultiAccountViewModel.accountLimitCheck() {
    val result = getAccountLimitUseCase(Unit)
            as GetAccountLimitUseCase.UseCaseResult.Success
    // True (the limit of 5 is reached) keeps the user on this screen; false opens login to add an
    // account.
    if (result.data) {
        eventDispatcher.send(NoopAppBarEvent)
    } else {
        navigateToLogin(true)
    }
}
