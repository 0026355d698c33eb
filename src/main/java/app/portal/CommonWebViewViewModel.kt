package app.portal

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.messaging.LaunchIntentResolver
import app.portal.bridge.ErrorDialog
import app.tracking.ErrorMessageMapper
import app.ui.StopwatchCommentEvent
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.verification.CheckDomainUseCase
import jp.torretro.model.domain.profile.ProfileEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CommonWebViewViewModel internal constructor(
    private val launchIntentResolver: LaunchIntentResolver,
    private val loginWithAccessTokenUseCase: LoginWithAccessTokenUseCase,
    private val checkDomainUseCase: CheckDomainUseCase,
    internal val errorMapper: ErrorMessageMapper,
    val eventDispatcher: UiEventChannel,
    private val eventChannel: EventHub,
) : ViewModel() {

    internal val mutableState = MutableLiveData<UiState>()
    internal val state: LiveData<UiState>
        get() = mutableState

    /** This screen's WebView events (downloads, domain dialogs), not yet handled. */
    val events = eventChannel.events

    fun consume(event: StopwatchCommentEvent) = eventChannel.consume(event)

    init {
        // WebView 向けのイベントだけを転送する: the web screen in front takes the download events
        // off the app-wide channel and hands them to its own screen.
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime and stops when viewModelScope is cancelled on
            // clear.
            eventDispatcher.events.collect { forwardWebViewEvents(it) }
        }
    }

    /** Takes the WebView events waiting on the app-wide channel (called when the screen comes up). */
    fun forwardPendingEvents() = forwardWebViewEvents(eventDispatcher.events.value)

    private fun forwardWebViewEvents(events: List<StopwatchCommentEvent>) {
        if (!WebViewModelRegistry.isCurrent(this)) return
        events.filterIsInstance<FileDownloadEvent>().forEach { event ->
            eventDispatcher.consume(event)
            eventChannel.post(event)
        }
    }

    /** Opens [url] after the access-token login (the login answers with the URL to load). */
    fun init(url: String) = loginWithAccessToken(url)

    fun loginWithAccessToken(backUrl: String) {
        viewModelScope.launch {
            when (val result = loginWithAccessTokenUseCase.invoke(backUrl)) {
                is LoginWithAccessTokenUseCase.UseCaseResult.Success -> {
                    // The timestamp makes each successful login a distinct state, even when the
                    // url repeats.
                    mutableState.value = UiState(url = result.data, currentTime = System.currentTimeMillis())
                }
                is AuthCheckResult.UnAuthorized -> {
                    // エラー用のダイアログを出す
                    eventDispatcher.send(ErrorDialog(result.errorEntity))
                }
                is UseCase.PortalResult.Error -> {
                    // Leaves url null, so this state carries only the error.
                    mutableState.value = UiState(errorData = errorMapper.mapError(result.errorEntity))
                }
                else -> {}
            }
        }
    }

    /** True when [url] may not be opened; the domain's dialog event is then posted. */
    fun isInvalidDomain(url: String): Boolean = checkDomain(url)

    /** The intent that opens [url] in the student app, or null for a URL the web view loads. */
    fun getAppUrl(url: String): Intent? =
        if (launchIntentResolver.isStudentAppUrl(url)) launchIntentResolver.resolveLaunchIntent(url) else null

    /** The signed-in user's profile, or null before the first fetch. */
    val profile: ProfileEntity?
        get() = launchIntentResolver.profile

    /** True for a URL on the portal's own host. */
    fun isPortalUrl(url: String): Boolean = launchIntentResolver.isPortalUrl(url)

    fun checkDomain(domain: String): Boolean {
        // Blocks the calling thread until the domain check finishes, because the answer is
        // returned as a plain Boolean.
        return runBlocking {
            // True means a dialog event was posted for the domain; any other result returns false
            // and posts nothing.
            when(val result = checkDomainUseCase.invoke(CheckDomainUseCase.RequestData(domain))) {
                is CheckDomainUseCase.CheckDomainResult.Restricted -> {
                    eventChannel.post(FileDownloadEvent.RestrictDialog(result.forceLogout))
                    true
                }
                is CheckDomainUseCase.CheckDomainResult.MobileUnsupported -> {
                    eventChannel.post(FileDownloadEvent.Unspecified)
                    true
                }
                else -> false
            }
        }
    }

    // 画面の状態クラス
    internal data class UiState(
        val url: String? = null,
        val currentTime: Long? = null,
        val errorData: ErrorMessageMapper.ErrorData? = null,
        /** When the current page started loading (for the 60 s timeout). */
        val onLoadStart: Long? = null,
    )
}
