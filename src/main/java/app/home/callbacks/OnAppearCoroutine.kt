/*
 * Loads the home profile when the screen appears and reacts to the outcome. A loaded flag reached
 * through HomeViewModel short-circuits to the locally held profile. Otherwise the use case fetches
 * the profile for this device type, and each failure kind becomes a snackbar or an error dialog.
 * Showing a profile starts UI-state setup and then fetches notification info on the IO dispatcher.
 */
package app.home.callbacks

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.RetrievableResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.profile.RestrictType
import jp.torretro.model.domain.profile.UserType
import jp.torretro.portal.presentation.SnackBar
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.home.HomeViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

suspend fun HomeViewModel.onAppear() {
    if (HomeViewModel.isLoaded) {
        // When isLoaded is set but no local profile exists, the run block is skipped and the
        // function returns with nothing shown.
        fetchUserProfileUseCase.localProfileEntity?.run { showProfile(this) }
        return
    }

    when (val profileResult = fetchUserProfileUseCase.attemptToGetProfileEntity(FetchUserProfileUseCase.RequestData(viewTracker.getDeviceType()))) {
        is FetchUserProfileUseCase.ProfileResult.FetchedProfile -> {
            with(profileResult.profileEntity) {
                // A fully restricted account still has its profile shown after the forbidden
                // dialog is queued.
                if (RestrictType.valueOfId(restrictType) == RestrictType.ALL) {
                    eventDispatcher.send(ErrorDialog(PortalError.ServerError(ErrorType.FORBIDDEN)))
                }
                showProfile(this)
            }
        }

        is RetrievableResult.ErrorSnackBar -> {
            eventDispatcher.send(SnackBar(MainViewModel.SnackbarMessage(profileResult.errorType.messageResId, null)))
        }

        is AuthCheckResult.UnAuthorized -> {
            eventDispatcher.send(ErrorDialog(profileResult.errorEntity))
        }

        is UseCase.PortalResult.Error -> {
            eventDispatcher.send(ErrorDialog(profileResult.errorEntity))
        }

        else -> {}
    }
}

private suspend fun HomeViewModel.showProfile(profileEntity: ProfileEntity) {
    // Launched rather than awaited, so UI-state setup runs concurrently and the notification fetch
    // below does not wait for it.
    viewModelScope.launch { initUiStateCoroutine() }
    val hashUserId = profileEntity.hashUserId
    val userType = UserType.valueOfId(profileEntity.typeId)

    withContext(ioDispatcher) { fetchNotificationInfo(userType, hashUserId) }
}
