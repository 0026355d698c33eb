/*
 * Starts a Google sign-in through the authenticator, with results reported to
 * onGoogleSignInResult. It marks progress, checks that the result launcher exists, and uses the
 * authenticator's isSigningIn flag to skip the request when one is already running. When sign-in
 * can't be requested, a RETRY failure goes straight to notifyResult; otherwise the launch runs on
 * a new single-thread executor.
 */
package app.ui.login

import app.auth.AuthState
import app.auth.SnsAuthError
import app.auth.SnsErrorType
import app.auth.SubmitTask
import java.util.concurrent.Executors

/**
 * Requests SignIn with Google to [FirebaseAuthenticator].
 */
internal suspend fun LoginViewModel.proceedLoginWithGoogle() {
    updateInProgress(
        inProgress = true
    )

    val authenticator = firebaseAuthenticator
    val resultCallback: (AuthState) -> Unit = ::onGoogleSignInResult
    // Throws IllegalArgumentException when the launcher is missing, after progress has already
    // been set to true.
    require(authenticator.googleSignInResultLauncher != null) {
        "googleSignInResultLauncher must be initialized before calling requestSignInWithGoogle.\nPlease check if this class has been added into observer."
    }
    val isSigningIn = authenticator.isSigningIn
    // Only one sign-in request runs at a time
    if (!isSigningIn.get()) {
        isSigningIn.set(true)
        authenticator.resultCallback = resultCallback
        if (!authenticator.canRequestSignIn()) {
            authenticator.notifyResult(
                AuthState.Failed(SnsAuthError(SnsErrorType.RETRY, "-1002"))
            )
        } else {
            // The executor is stored on the authenticator, so each request replaces the one held
            // before.
            val executor = Executors.newSingleThreadExecutor()
            authenticator.executor = executor
            executor.submit(SubmitTask { authenticator.launchGoogleSignIn() })
        }
    }
}
