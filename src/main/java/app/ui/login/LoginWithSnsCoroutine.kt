/*
 * Signs in through the SNS use case while showing progress. Every branch clears the in-progress
 * flag first; success posts a ProceedLogin with the continue URL to the event channel, an error
 * sends an ErrorDialog on the UI channel, and any other result only clears progress.
 */
package app.ui.login

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.auth.LoginBySnsUseCase
import jp.torretro.domain.base.UseCase

/**
 * Login with SNS.
 *
 * @param type Social media type.
 */
internal suspend fun LoginViewModel.loginWithSns(
    type: LoginBySnsUseCase.SnsType
) {
    updateInProgress(
        inProgress = true
    )
    when (val result: UseCase.PortalResult = loginBySnsUseCase(type)) {
        is LoginBySnsUseCase.LoginBySnsResult.Success -> {
            updateInProgress(
                inProgress = false
            )
            // LoginEventCollector turns this event into a web view load of the URL.
            ProceedLogin(
                url = loginBySnsUseCase.getContinueLoginUrl()
            ).also {
                eventChannel.post(
                    it
                )
            }
        }

        is UseCase.PortalResult.Error -> {
            updateInProgress(
                inProgress = false
            )
            uiEventChannel.send(
                event = ErrorDialog(
                    result.errorEntity
                )
            )
        }

        else -> {
            updateInProgress(
                inProgress = false
            )
        }
    }
}
