/*
 * Fetches the user profile for the current device type and returns it, or null after showing an
 * error dialog when the fetch fails.
 */
package app.launch

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.profile.RestrictType

internal suspend fun LaunchViewModel.FetchUserProfileSuspend(): ProfileEntity? {
    val requestData = FetchUserProfileUseCase.RequestData(deviceType = logger.getDeviceType())
    when (val result = fetchUserProfileUseCase(requestData)) {
        is FetchUserProfileUseCase.ProfileResult.FetchedProfile -> {
            val profile = result.profileEntity
            // A restrict type of ALL shows a forbidden error dialog but the profile is still
            // returned, so the dialog alone does not stop the caller.
            return when (RestrictType.valueOfId(profile.restrictType)) {
                RestrictType.ALL -> {
                    eventDispatcher.send(ErrorDialog(PortalError.ServerError(ErrorType.FORBIDDEN))
                    )
                    profile
                }
                else -> profile

            }

        }
        is AuthCheckResult.UnAuthorized -> {
            // Unauthorised results get a dialog without a retry action.
            eventDispatcher.send(ErrorDialog(result.errorEntity))
        }
        is UseCase.PortalResult.Error -> {
            // The retry for a general error reruns fetchStatuses rather than this profile fetch.
            eventDispatcher.send(ErrorDialog(result.errorEntity, ::fetchStatuses))
        }
    }
    return null
}
