package jp.torretro.portal.presentation.launch

import androidx.lifecycle.viewModelScope
import app.launch.AccountSaveAction
import app.launch.AccountSwitchAction
import app.launch.NavigateToNotificationAccountSwitchSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the launch screen's own events from LaunchViewModel while the screen is started (run by
 * collectFlowData): the switch to the account a notification was for, and the saving of the
 * account of a login that just finished (which goes on to home, or to the duplicate / limit
 * dialogs of subscribeMultiAccountEvent).
 */
suspend fun LaunchScreenFragment.launchStateSubscriber(scope: CoroutineScope) {
    val viewModel = navigationViewModel
    viewModel.events.collect { events ->
        // One event at a time: it is consumed before it is acted on.
        val event = events.firstOrNull() ?: return@collect
        viewModel.eventHub.consume(event)
        when (event) {
            is AccountSwitchAction -> viewModel.viewModelScope.launch {
                viewModel.NavigateToNotificationAccountSwitchSuspend(event.userId.id)
            }

            // saveAccountCoroutine in the multi-account view model's scope.
            is AccountSaveAction -> multiAccountViewModel.saveAccount(
                event.account,
                isAddingAccount = startupViewModel.isAddAccount,
                isFromLaunchScreen = true,
            )

            else -> Unit
        }
    }
}
