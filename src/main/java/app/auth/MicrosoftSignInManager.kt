/*
 * Signs a user in with Google or Microsoft against the Firebase app "sso" and hands the outcome to
 * resultCallback. Google runs launchGoogleSignIn, the registered result launcher, a Firebase
 * credential sign-in and a Firebase ID token; Microsoft runs startMicrosoftSignIn, the Firebase
 * web flow and onTokenResult. Errors pass through handleException, which maps them to Cancelled or
 * Failed and records failures to Crashlytics, and outcomes end in deliverResult. onCreate must run
 * before launchGoogleSignIn.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import jp.torretro.auth.FirebaseAuthenticationException
import jp.torretro.auth.GoogleAuthenticationException
import jp.torretro.auth.MicrosoftAuthenticationException
import timber.log.Timber as AppLogger

/**
 * Google and Microsoft sign-in through Firebase Auth (named app "sso"), added by LoginFragment as a
 * lifecycle observer. The launcher is registered in onCreate and the pool is released in onDestroy.
 * Each stored callback receives at most one AuthState before it is cleared.
 */
class MicrosoftSignInManager(
    val activity: FragmentActivity
) : DefaultLifecycleObserver {

    /** True while one sign-in request runs; a second request is ignored. */
    val isSigningIn = AtomicBoolean(false)
    var googleSignInResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * deliverResult invokes it and then sets it to null, so a second outcome for the same request
     * reaches nobody.
     */
    var resultCallback: ((AuthState) -> Unit)? = null
    var executor: ExecutorService? = null

    /**
     * requestIdToken makes the signed-in account carry an ID token, which the launcher callback
     * exchanges for a Firebase credential; the server client id is taken from a string resource.
     */
    val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(2132017334))
            .requestEmail()
            .build(),
    )
    /**
     * Uses the Firebase app registered under the name "sso", not the default one; it is initialised
     * here when the application has not done so.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance(ssoApp(activity.applicationContext))
    private val connectivityManager =
        activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Only the first extraParams pair is added as a custom parameter, and the provider is tied to
     * the "sso" auth instance.
     */
    val request: OAuthProvider = OAuthProvider.newBuilder("microsoft.com", auth)
        .addCustomParameter(AuthConfig.extraParams[0].first, AuthConfig.extraParams[0].second)
        .setScopes(AuthConfig.scopes)
        .build()


    /**
     * Registered straight on the activity's registry, without a lifecycle owner, so it stays
     * registered until onDestroy unregisters it. RESULT_OK leads to a Firebase sign-in,
     * RESULT_CANCELED to Cancelled or a GOOGLE failure, and any other result code delivers
     * nothing.
     */
    private fun initResultLauncher() {
        googleSignInResultLauncher = activity.activityResultRegistry.register(
            "google-sign-in-firebase",
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val accountTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult rethrows the task's ApiException. Status 7, for example, reaches
                    // the catch below, becomes code "7" and ends as Failed with RETRY and the
                    // GOOGLE tag.
                    val account = accountTask.getResult(ApiException::class.java)
                        ?: throw GoogleAuthenticationException("The account is null.", "-1000")
                    val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                    // These listeners run after the try has returned, so their failures are
                    // reported under FIREBASE, not GOOGLE.
                    auth.signInWithCredential(credential)
                        .addOnSuccessListener { authResult ->
                            val user = authResult.user
                            if (user == null) {
                                handleException(
                                    SnsProvider.FIREBASE,
                                    FirebaseAuthenticationException("The user is null.", "-1000"),
                                )
                                return@addOnSuccessListener
                            }
                            // With forceRefresh false, Firebase may return its cached ID token, so
                            // this path delivers a Firebase ID token.
                            user.getIdToken(false).addOnSuccessListener { tokenResult ->
                                val token = tokenResult.token
                                if (!token.isNullOrEmpty()) {
                                    deliverResult(AuthState.FetchedToken(token))
                                } else handleException(
                                    SnsProvider.FIREBASE,
                                    FirebaseAuthenticationException("Token is null or empty.", "-1000"),
                                )
                            }.addOnFailureListener { handleException(SnsProvider.FIREBASE, it) }
                        }
                        .addOnFailureListener { handleException(SnsProvider.FIREBASE, it) }
                } catch (e: Exception) {
                    handleException(SnsProvider.GOOGLE, e)
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // Only an ApiException whose status is not SIGN_IN_CANCELLED counts as a failure.
                // Missing data, no exception or a cancel status all end as Cancelled.
                val error = result.data?.let { GoogleSignIn.getSignedInAccountFromIntent(it).exception }
                if (error is ApiException && error.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    handleException(SnsProvider.GOOGLE, error)
                } else deliverResult(AuthState.Cancelled)
            }
        }
    }

    /**
     * Google sign-in: the client's sign-in intent goes to the launcher registered in onCreate (on
     * the main thread, where activities are started); the result comes back to its callback.
     */
    fun launchGoogleSignIn() {
        // Throws IllegalArgumentException before onCreate or after onDestroy.
        val launcher = requireNotNull(googleSignInResultLauncher) { "googleSignInResultLauncher is not registered." }
        val intent = googleSignInClient.signInIntent
        // Only the launch runs on the UI thread, at once if the caller is already there; the
        // intent is built on the calling thread.
        activity.runOnUiThread { launcher.launch(intent) }
    }

    /**
     * The Microsoft web flow (run on the request's executor): a flow still pending from an earlier
     * start gets the listeners, otherwise a signed-in user is signed out and a new flow starts. Both
     * end in onTokenResult or handleException(MICROSOFT).
     */
    fun startMicrosoftSignIn() {
        val pendingTask = auth.pendingAuthResult
        if (pendingTask != null) {
            AppLogger.d("Pending task is about to start.")
            pendingTask.addOnSuccessListener { onTokenResult(it.credential) }
                .addOnFailureListener {
                    AppLogger.e("pendingResultTask() exception: $it")
                    handleException(SnsProvider.MICROSOFT, it)
                }
            // Returning here attaches to the pending flow instead of starting a second one.
            return
        }
        if (auth.currentUser != null) {
            AppLogger.d("Current user exists, sign-out is required.")
            auth.signOut()
        }
        AppLogger.d("start activity for sign-in.")
        auth.startActivityForSignInWithProvider(activity, request)
            .addOnSuccessListener(SignInResultHandler(this))
            .addOnFailureListener(SignInFailureListener(this))
    }

    /**
     * Worked cases: a FirebaseAuthException with ERROR_NETWORK_REQUEST_FAILED gives "7" and
     * Failed(RETRY, tag + ":7"). ERROR_WEB_CONTEXT_CANCELED gives "-1011" and Cancelled. An
     * exception that none of getErrorCode's branches match gives "-1" and Failed(OTHER, tag +
     * ":-1"). The tag prefix comes from formatErrorCode.
     */
    fun handleException(provider: SnsProvider, e: Exception) {
        val code = getErrorCode(e)
        val result = when (code) {
            // These codes end the flow as a cancellation, not as a failure.
            "16" -> AuthState.Cancelled
            "-1011",
            "-1014" -> AuthState.Cancelled
            "7",
            "8" -> AuthState.Failed(
                SnsAuthError(
                    snsAuthErrorType = SnsErrorType.RETRY,
                    errorCode = provider.formatErrorCode(code)
                ),
            )

            else -> AuthState.Failed(
                SnsAuthError(
                    snsAuthErrorType = SnsErrorType.OTHER,
                    errorCode = provider.formatErrorCode(code)
                ),
            )
        }
        AppLogger.d("handleException() res: $result")

        // Only failures are recorded, as a provider-specific exception whose message holds the
        // original class name, message and raw code.
        if (result !is AuthState.Cancelled) {
            // Recomputed from the same exception, so it equals code above: the raw code without
            // the provider tag.
            val errorCode = getErrorCode(e)
            val message = String.format(
                "Error title: %s, Error message: %s, Error code: %s",
                e.javaClass.simpleName, e.message, errorCode
            )
            FirebaseCrashlytics.getInstance().recordException(
                when (provider) {
                    SnsProvider.GOOGLE -> GoogleAuthenticationException(message, errorCode)
                    SnsProvider.MICROSOFT -> MicrosoftAuthenticationException(message, errorCode)
                    SnsProvider.FIREBASE -> FirebaseAuthenticationException(message, errorCode)
                },
            )
        }
        deliverResult(result)
    }

    /**
     * A credential that is not an OAuthCredential, or whose id token is null or empty, becomes a
     * MICROSOFT failure with code -1000.
     */
    fun onTokenResult(t: AuthCredential?) {
        // Unlike the Google path, this delivers the provider credential's own ID token, not a
        // Firebase ID token.
        val token = (t as? OAuthCredential)?.idToken
        if (!token.isNullOrEmpty()) {
            AppLogger.d("token fetched.")
            deliverResult(AuthState.FetchedToken(token))
        } else handleException(
            SnsProvider.MICROSOFT,
            MicrosoftAuthenticationException("Token is null or empty.", "-1000"),
        )
    }

    /**
     * Needs both the INTERNET and VALIDATED capabilities. With no active network the capabilities
     * are null and the result is false, and a network the system has not validated also gives
     * false.
     */
    fun isNetworkAvailable(): Boolean {
        val net = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(net)
        return capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /** A sign-in request needs a working network. */
    fun canRequestSignIn(): Boolean = isNetworkAvailable()

    /** Reports [authState] to the waiting callback (the request's end). */
    fun notifyResult(authState: AuthState) = deliverResult(authState)

    /**
     * The pool is released first, which can wait up to 60 + 60 = 120 seconds if its tasks do not
     * stop. Then the flag is cleared and the callback runs once.
     */
    fun deliverResult(authState: AuthState) {
        shutdownPool()
        isSigningIn.set(false)
        resultCallback?.invoke(authState)
        resultCallback = null
    }

    /**
     * shutdown lets submitted tasks finish. If they have not finished after 60 seconds,
     * shutdownNow interrupts them and the wait repeats once more before it gives up with a log.
     */
    fun shutdownPool() {
        executor?.let {
            AppLogger.d("shutdownAndAwaitTermination() Release pool.")
            it.shutdown()
            try {
                val timeoutSec = 60L
                if (!it.awaitTermination(timeoutSec, TimeUnit.SECONDS)) {
                    it.shutdownNow()
                    if (!it.awaitTermination(timeoutSec, TimeUnit.SECONDS)) {
                        AppLogger.e("Pool did not terminate")
                    }
                }
            } catch (ie: InterruptedException) {
                // On interruption the pool is stopped at once and the interrupt flag is restored
                // for the caller.
                it.shutdownNow()
                Thread.currentThread().interrupt()
            } finally {
                // Clearing the field makes later calls, such as onDestroy after deliverResult,
                // return without waiting.
                executor = null
                isSigningIn.set(false)
                AppLogger.d("Pool has been released.")
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        initResultLauncher()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Needed because the launcher was registered without an owner. No AuthState is delivered
        // here, so a waiting callback is not invoked.
        googleSignInResultLauncher?.unregister()
        googleSignInResultLauncher = null
        shutdownPool()
    }

    companion object {
        /** The Firebase app "sso" the sign-in runs on, initialised from the app's options on first use. */
        @JvmStatic
        fun ssoApp(context: Context): FirebaseApp =
            FirebaseApp.getApps(context).firstOrNull { it.name == "sso" }
                ?: FirebaseApp.initializeApp(
                    context,
                    requireNotNull(FirebaseOptions.fromResource(context)) { "FirebaseOptions resources are missing." },
                    "sso",
                )
    }
}
