package multiaccount

import app.home.callbacks.UpdateDialog
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.profile.FetchHomeMenuUseCase
import jp.torretro.domain.profile.FetchPartnerMenuUseCase
import jp.torretro.model.domain.profile.HashUserId

/**
 * GET /home for the account [hashUserId] (the menu is cached); an error shows the error dialog,
 * whose retry loads it again.
 */
suspend fun reloadHomeMenu(viewModel: MultiAccountViewModel, hashUserId: String, showLoading: Boolean) {
    val request = FetchHomeMenuUseCase.RequestData(HashUserId(hashUserId), viewModel.deviceType.getDeviceType())
    val result = viewModel.fetchHomeMenuUseCase(request)
    if (result is UseCase.PortalResult.Error) {
        viewModel.eventDispatcher.send(
            ErrorDialog(result.errorEntity) { retryHomeMenuCoroutine(viewModel, hashUserId, showLoading) }
        )
    }
}

/**
 * GET /partners for the account [hashUserId]; an error shows the error dialog with a retry.
 */
suspend fun reloadPartnerMenu(viewModel: MultiAccountViewModel, hashUserId: String) {
    val request = FetchPartnerMenuUseCase.RequestData(HashUserId(hashUserId), viewModel.deviceType.getDeviceType())
    val result = viewModel.fetchPartnerMenuUseCase(request)
    if (result is UseCase.PortalResult.Error) {
        viewModel.eventDispatcher.send(
            ErrorDialog(result.errorEntity) { retryPartnerMenuCoroutine(viewModel, hashUserId) }
        )
    }
}

/**
 * Reloads the home menu, then the partner menu of an account; home then rereads the stored menus
 * (UpdateDialog on the app-wide channel). [disableExternalSiteFlag] is passed by the caller and not
 * read here (the menus apply it when shown).
 */
suspend fun updateHome(
    viewModel: MultiAccountViewModel,
    hashUserId: HashUserId,
    @Suppress("UNUSED_PARAMETER") disableExternalSiteFlag: Boolean,
) {
    reloadHomeMenu(viewModel, hashUserId.id, false)
    reloadPartnerMenu(viewModel, hashUserId.id)
    viewModel.eventDispatcher.send(UpdateDialog)
}
