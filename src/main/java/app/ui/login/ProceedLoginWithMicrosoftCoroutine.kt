/*
 * Starts a Microsoft sign-in through the authenticator, with results reported to
 * onMicrosoftSignInResult. It marks progress and skips the request when the authenticator's
 * isSigningIn flag is already set. When sign-in can't be requested, a RETRY failure with code
 * "-1002" goes to notifyResult; otherwise startMicrosoftSignIn runs on a new single-thread
 * executor.
 */
package app.ui.login

import app.auth.AuthState
import app.auth.SnsAuthError
import app.auth.SnsErrorType
import app.auth.SubmitTask
import java.util.concurrent.Executors

/**
 * Requests SignIn to [FirebaseAuthenticator].
 */
internal suspend fun LoginViewModel.proceedLoginWithMicrosoft() {
    updateInProgress(
        inProgress = true
    )

    val authenticator = firebaseAuthenticator
    val resultCallback: (AuthState) -> Unit = ::onMicrosoftSignInResult
    val isSigningIn = authenticator.isSigningIn
    // Only one sign-in request runs at a time
    if (!isSigningIn.get()) {
        authenticator.resultCallback = resultCallback
        // When the flag was already set, the function returns with progress still shown from
        // above.
        isSigningIn.set(true)
        if (!authenticator.canRequestSignIn()) {
            authenticator.notifyResult(
                AuthState.Failed(SnsAuthError(SnsErrorType.RETRY, "-1002"))
            )
        } else {
            val executor = Executors.newSingleThreadExecutor()
            authenticator.executor = executor
            executor.submit(SubmitTask { authenticator.startMicrosoftSignIn() })
        }
    }
}
