/*
 * Fetches the remote config and returns true once a config item arrives; on an error it shows a
 * dialog whose retry calls checkVersion.
 */
package app.launch

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.profile.FetchRemoteConfigUseCase

internal suspend fun LaunchViewModel.FetchRemoteConfigSuspend(): Boolean {

    when (val result = fetchRemoteConfigUseCase(Unit)) {

        is FetchRemoteConfigUseCase.ConfigItemResult.FetchedConfigItem -> {
            result.configItem?.previewHomeSchoolIds?.forEach { schoolId ->
            }

            return true
        }

        is UseCase.PortalResult.Error -> {
            eventDispatcher.send(ErrorDialog(result.errorEntity, ::checkVersion))
        }
    }
    // Any other result type also returns false, with no dialog shown.
    return false

}
