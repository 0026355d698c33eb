package app.portal

import androidx.lifecycle.D_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.messaging.LaunchIntentResolver
import app.portal.bridge.ErrorDialog
import app.tracking.ErrorMessageMapper
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.verification.CheckDomainUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CommonWebViewViewModel(
    private val authRepository: LaunchIntentResolver,
    private val loginWithAccessTokenUseCase: LoginWithAccessTokenUseCase,
    private val checkDomainUseCase: CheckDomainUseCase,
    private val errorMapper: ErrorMessageMapper,
    private val eventDispatcher: UiEventChannel,
    private val eventChannel: EventHub,
) : ViewModel(), D_2 {

    private val _uiState = MutableLiveData<CommonWebViewUiState>()
    val state: LiveData<CommonWebViewUiState>
        get() = _uiState

    val events = eventChannel.events
    private val uiEvents = UiEventCastFlow(UiEventFlow(eventDispatcher.events))

    init {
        // WebView 向けのイベントだけを転送する
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime and stops when viewModelScope is cancelled on
            // clear.
            uiEvents.collect { event ->
                eventChannel.post(event)
            }
        }
    }

    fun loginWithAccessToken(accessToken: String)  {
        viewModelScope.launch {
            when (val result =
                loginWithAccessTokenUseCase.invoke(accessToken)) {
                is LoginWithAccessTokenUseCase.UseCaseResult.Success -> {
                    // The timestamp makes each successful login a distinct state, even when the
                    // url repeats.
                    _uiState.value =
                        CommonWebViewUiState(url = result.data, currentTime = System.currentTimeMillis())
                }
                is AuthCheckResult.UnAuthorized -> {
                    // エラー用のダイアログを出す
                    eventDispatcher.send(ErrorDialog(result.errorEntity))
                }
                is UseCase.PortalResult.Error -> {
                    // Leaves url null, so this state carries only the error.
                    _uiState.value =
                        CommonWebViewUiState(errorData = errorMapper.mapError(result.errorEntity))
                }
            }
        }
    }

    fun checkDomain(domain: String): Boolean {
        // Blocks the calling thread until the domain check finishes, because the answer is
        // returned as a plain Boolean.
        return runBlocking {
            // True means a dialog event was posted for the domain; any other result returns false
            // and posts nothing.
            when(val result = checkDomainUseCase.invoke(CheckDomainUseCase.RequestData(domain))) {
                is CheckDomainUseCase.CheckDomainResult.Restricted -> {
                    eventChannel.post(WebViewUiEvent.RestrictDialog(result.forceLogout))
                    true
                }
                is CheckDomainUseCase.CheckDomainResult.MobileUnsupported -> {
                    eventChannel.post(WebViewUiEvent.Unspecified)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    // 画面の状態クラス
    data class CommonWebViewUiState(
        val url: String? = null,
        val currentTime: Long? = null,
        val errorData: ErrorMessageMapper.ErrorData? = null
    )

    /**
     * Passes on only WebViewUiEvent values and silently drops every other event.
     */
    private class UiEventFlow(
        private val source: Flow<Any>,
    ) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            val filtering = object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    when (value) {
                        is WebViewUiEvent -> {
                            collector.emit(value)
                        }
                        else -> { }
                    }
                }
            }

            source.collect(filtering)
        }
    }

    private class UiEventCastFlow(
        private val source: UiEventFlow,
    ) : Flow<WebViewUiEvent> {

        override suspend fun collect(collector: FlowCollector<WebViewUiEvent>) {
            val casting = object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // This cast never fails because UiEventFlow emits only WebViewUiEvent values.
                    collector.emit(value as WebViewUiEvent)
                }
            }

            source.collect(casting)
        }
    }
}
