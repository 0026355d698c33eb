package app.ui.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthState
import app.auth.MicrosoftSignInManager
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.ProgressIndicator
import jp.torretro.domain.auth.LoginBySnsUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.domain.auth.RemoveCookieUseCase
import jp.torretro.domain.verification.CheckWebViewUpdateRequiredUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The login screen (LoginFragment): the web login's URL routing, the SNS sign-ins and their errors,
 * the help and app-info links and the WebView update check. Built by ViewModelFactoryImpl (id 6).
 */
class LoginViewModel(
    val checkWebViewUseCase: CheckWebViewUpdateRequiredUseCase,
    val evaluateUrlUseCase: LoginUseCase,
    val loginBySnsUseCase: LoginBySnsUseCase,
    val removeCookieUseCase: RemoveCookieUseCase,
    /** The screen's own events (ProceedLogin, SnsAuthErrorDialog), collected by LoginEventCollector. */
    val eventChannel: EventHub,
    /** The app-wide channel (navigation, error dialogs, the progress overlay). */
    val uiEventChannel: UiEventChannel,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val eventFlow = eventChannel.events

    /** The login URLs (LoginUseCase.getLoginUrl). */
    val config: LoginUseCase get() = evaluateUrlUseCase

    /** The screen's arguments; null when key_url is missing. */
    val args: LoginFragmentArgs? by lazy {
        runCatching { LoginFragmentArgs.fromSavedStateHandle(savedStateHandle) }.getOrNull()
    }

    /** Google and Microsoft sign-in, set by LoginFragment in onCreate. */
    lateinit var firebaseAuthenticator: MicrosoftSignInManager

    private val inProgressFlow = MutableStateFlow(false)

    /** True while a sign-in or an SNS login runs (the progress overlay is shown meanwhile). */
    val inProgress: StateFlow<Boolean> = inProgressFlow.asStateFlow()

    /** True once a URL of the login flow has been taken over by the app (not loaded by the WebView). */
    var isLoginUrlHandled = false
        private set

    /** The screen starts: no URL handled and nothing in progress yet. */
    fun initialize() {
        isLoginUrlHandled = false
        updateInProgress(false)
    }

    fun onLoginUrlHandled() {
        isLoginUrlHandled = true
    }

    fun updateInProgress(inProgress: Boolean) {
        if (inProgressFlow.value == inProgress) return
        inProgressFlow.value = inProgress
        uiEventChannel.send(ProgressIndicator(inProgress))
    }

    /** Starts Google sign-in (also the retry of a failed one). */
    fun launchProceedLoginWithGoogle() {
        viewModelScope.launch { proceedLoginWithGoogle() }
    }

    /** Starts Microsoft sign-in (also the retry of a failed one). */
    fun launchProceedLoginWithMicrosoft() {
        viewModelScope.launch { proceedLoginWithMicrosoft() }
    }

    /**
     * The end of a Google sign-in: a token logs in at the server (v1/login/with_google); a failure
     * shows the error dialog, whose retry signs in again; a cancellation shows nothing.
     */
    fun onGoogleSignInResult(authState: AuthState) = onSignInResult(authState, isGoogle = true)

    /** The end of a Microsoft sign-in, as onGoogleSignInResult (v1/login/with_microsoft). */
    fun onMicrosoftSignInResult(authState: AuthState) = onSignInResult(authState, isGoogle = false)

    private fun onSignInResult(authState: AuthState, isGoogle: Boolean) {
        // Every state clears loading first, so no path leaves the spinner running.
        updateInProgress(false)
        when (authState) {
            is AuthState.FetchedToken -> {
                val type = if (isGoogle) {
                    LoginBySnsUseCase.SnsType.Google(authState.token)
                } else {
                    LoginBySnsUseCase.SnsType.Microsoft(authState.token)
                }
                viewModelScope.launch { loginWithSns(type) }
            }

            is AuthState.Failed -> {
                // The dialog's retry signs in again with the same provider.
                val retry: () -> Unit = if (isGoogle) ::launchProceedLoginWithGoogle else ::launchProceedLoginWithMicrosoft
                eventChannel.post(SnsAuthErrorDialog(authState.error, retry))
            }

            AuthState.Cancelled -> Unit
        }
    }

    companion object {
        /** Java callers' name for updateInProgress. */
        @JvmStatic
        fun setLoading(viewModel: LoginViewModel, isLoading: Boolean) = viewModel.updateInProgress(isLoading)
    }
}
