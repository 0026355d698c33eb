/*
 * Loads the current account and its home menu items through the view model's use cases, posts
 * dialog events, dispatches account effects, then writes the items into the UI state. Device-token
 * registration for the account is sent last, after the menu list is already in place.
 */
package jp.torretro.portal.presentation.home

import app.home.callbacks.MaintenanceDialog
import app.home.callbacks.ReloadDialog
import multiaccount.AddAccountEffect
import multiaccount.RegisterOrUnRegisterDeviceToken
import multiaccount.SwitchAccountEffect
import jp.torretro.domain.account.GetCurrentAccountUseCase
import kotlinx.coroutines.flow.update

internal class InitUiStateCoroutine(
    private val viewModel: HomeViewModel
) {

    suspend operator fun invoke() {
        val useCaseResult = viewModel.getCurrentAccountUseCase.invoke(Unit)
        // A null account ends the call here, before any event is posted or the state is touched.
        val account = (useCaseResult as GetCurrentAccountUseCase.UseCaseResult.Success).data ?: return
        val items = viewModel.getHomeDataUseCase.invoke(account.hashUserId)

        if (!account.isShowNotificationDialog) {
            viewModel.uiEventSink.post(ReloadDialog)
        }

        viewModel.uiEventSink.post(MaintenanceDialog)

        viewModel.eventDispatcher.send(SwitchAccountEffect)
        viewModel.eventDispatcher.send(AddAccountEffect)

        // stopwatchNavigate becomes the first item whose link contains the study URL prefix, or
        // null when no item matches.
        viewModel.uiState.update {
            it.copy(
                homeMenuItemList = items,
                stopwatchNavigate = items.firstOrNull { it.link.contains("https://study") }
            )
        }
        viewModel.eventDispatcher.send(RegisterOrUnRegisterDeviceToken(account))
    }
}
