/*
 * Maps the app version check to the next launch step. Success continues into launchInitialCheck,
 * and each update result raises its matching dialog. An error either resets the stored profile or
 * shows an error dialog. No further event is sent here after the dialogs or the reset, so the flow
 * waits on the UI.
 */
package app.launch

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import app.portal.bridge.ForceUpdateDialog
import app.portal.bridge.LatestUpdateDialog
import app.portal.bridge.Navigate
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.verification.CheckAppVersionUseCase
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.portal.R
import kotlinx.coroutines.launch

internal suspend fun LaunchViewModel.CheckVersionSuspend() {
    when (val result = checkAppVersionUseCase(Unit)) {
        is UseCase.PortalResult.Success -> launchInitialCheck()
        is CheckAppVersionUseCase.UpdateResult.LatestUpdate -> eventDispatcher.send(
            LatestUpdateDialog(result.versionItem)
        )

        is CheckAppVersionUseCase.UpdateResult.ForceUpdate -> eventDispatcher.send(
            ForceUpdateDialog(result.versionItem)
        )

        is UseCase.PortalResult.Error -> {
            val errorEntity = result.errorEntity
            // Only a server error of type NOT_FOUND takes the reset path; any other error falls to
            // the dialog, whose retry restarts from fetchRemoteConfig.
            if (errorEntity is PortalError.ServerError && errorEntity.errorType == ErrorType.NOT_FOUND) {
                // Server does not know this profile: clear the stored one and open the web view with an empty URL
                viewModelScope.launch {
                    // Launched as its own coroutine, so the navigation below is sent without
                    // waiting for the profile data to be cleared.
                    DeleteProfileSuspend()
                }
                val bundle = bundleOf("key_url" to "", "is_add_account" to false)
                eventDispatcher.send(Navigate(R.id.action_launchFragment_to_webviewFragment, bundle))
            } else {
                eventDispatcher.send(ErrorDialog(result.errorEntity, ::fetchRemoteConfig))
            }
        }
    }
}
