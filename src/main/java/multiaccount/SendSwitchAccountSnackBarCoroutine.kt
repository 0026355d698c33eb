package multiaccount

import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.SnackBar

// Sends the snack bar event shown after the account was switched.
suspend fun sendSwitchAccountSnackBarCoroutine(viewModel: MultiAccountViewModel) {
    // Only sends the event and reads or changes no account state.
    viewModel.eventDispatcher.send(SnackBar(MainViewModel.SnackbarMessage(2132017199, null)))
}
