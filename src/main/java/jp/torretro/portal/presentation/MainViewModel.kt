package jp.torretro.portal.presentation

import android.content.res.Configuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.IntentAction
import app.portal.bridge.extendAccessTokensBody
import app.portal.bridge.resetStopwatchDataBody
import app.portal.bridge.statusCheckBody
import app.portal.bridge.updateAccountBody
import app.tracking.AnalyticsTracker
import app.ui.StopwatchCommentEvent
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.auth.CheckUserStatusUseCase
import jp.torretro.domain.auth.ExtendAccessTokensUseCase
import jp.torretro.domain.profile.DeleteUserProfileUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.profile.SaveProfileEntityUseCase
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.domain.stopwatch.SetStudyRecordRegistrationCountUseCase
import jp.torretro.domain.verification.CheckSanityUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The activity-scoped view model of PortalMainActivity: the screen orientation and width, the
 * stopwatch shown on home, the loading overlay, the snackbar queue, the profile kept across
 * recreation, and the account checks run at launch (token extension and status check, whose bodies
 * are the extension functions in app/portal/bridge). Events for the activity (navigation, intents,
 * dialogs) go out on [uiEvents], the app-wide channel PortalMainActivity collects.
 */
class MainViewModel(
    val checkAuth: CheckUserStatusUseCase,
    /** The profile held in memory (`localProfileEntity`). */
    val profileRepository: FetchUserProfileUseCase,
    val extendAccessTokens: ExtendAccessTokensUseCase,
    private val deleteUserProfileUseCase: DeleteUserProfileUseCase,
    /** Puts a profile back into memory (`saveProfileEntity`). */
    val profileStore: SaveProfileEntityUseCase,
    val stopwatchStateUseCase: ControlStopwatchMeasurementUseCase,
    val studyRecordCountUseCase: SetStudyRecordRegistrationCountUseCase,
    val getAccountList: GetAccountListUseCase,
    val saveAccount: SaveAccountUseCase,
    private val checkSanityUseCase: CheckSanityUseCase,
    private val session: PortalSession,
    val analyticsTracker: AnalyticsTracker,
    val uiEvents: UiEventChannel,
    val eventHub: EventHub,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    enum class Orientation { PORTRAIT, LANDSCAPE }

    data class UiState(
        val orientation: Orientation = Orientation.PORTRAIT,
        /** The screen width in pixels, as the activity last reported it. */
        val screenWidth: Int = 0,
        /** The stored stopwatch, read when home asks for it (null: none is stored). */
        val stopwatch: StopwatchEntity? = null,
        val isStopwatchVisible: Boolean = false,
        /** The app was started from a notification tap (the intent's "key" extra is "e"). */
        val isBackgroundStart: Boolean = false,
    )

    /** One snackbar text; [action], when given, is the snackbar's close action. */
    data class SnackbarMessage(val textResId: Int, val action: (() -> Unit)? = null)

    /** The snackbars waiting to be shown, oldest first. */
    data class SnackbarEvent(val messages: List<SnackbarMessage> = emptyList())

    /** Asks the activity to run the Play in-app review flow. */
    object AppReviewRequest : StopwatchCommentEvent

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    private val mutableLoadingState = MutableStateFlow(LoadingState(false))
    val loadingState: StateFlow<LoadingState> = mutableLoadingState.asStateFlow()

    /** Home's snackbar queue: the activity adds each SnackBar event, home shows and removes them. */
    val snackbarState = MutableStateFlow(SnackbarEvent())

    /** When the access tokens are next due for extension (epoch millis), shared app-wide. */
    var expireTime: Long?
        get() = session.expireTime
        set(value) {
            session.expireTime = value
        }

    fun handleVerticalScreen(screenWidth: Int) {
        mutableUiState.update { it.copy(screenWidth = screenWidth) }
    }

    /** [orientation] is a Configuration.ORIENTATION_* value. */
    fun handleConfigurationChanged(orientation: Int) {
        val value = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Orientation.LANDSCAPE else Orientation.PORTRAIT
        mutableUiState.update { it.copy(orientation = value) }
    }

    /**
     * The profile in memory goes with the activity; a recreated activity puts it back from its saved
     * state (PortalMainActivity.onCreate).
     */
    fun handleActivityDestroyed() {
        deleteUserProfileUseCase.delete()
    }

    fun showLoading(isShowing: Boolean) {
        mutableLoadingState.value = LoadingState(isShowing)
    }

    fun addSnackbar(message: SnackbarMessage) {
        snackbarState.update { it.copy(messages = it.messages + message) }
    }

    /** A URL the WebView does not load itself leaves the app as an intent. */
    fun onUrlAction(action: IntentAction) {
        uiEvents.send(action)
    }

    fun showAppReview() {
        uiEvents.send(AppReviewRequest)
    }

    /** After the review flow the registration count starts again from 0. */
    fun onAppReviewShown() {
        viewModelScope.launch { studyRecordCountUseCase(true) }
    }

    /**
     * Shows or hides the stopwatch on home. Without a [stopwatch] the stored one is read (INIT leaves
     * it unchanged).
     */
    fun setStopwatchVisible(isVisible: Boolean, stopwatch: StopwatchEntity?) {
        mutableUiState.update { it.copy(isStopwatchVisible = isVisible, stopwatch = stopwatch ?: it.stopwatch) }
        if (stopwatch == null) {
            viewModelScope.launch {
                val result = stopwatchStateUseCase(StopwatchEntity.State.INIT)
                if (result is ControlStopwatchMeasurementUseCase.UseCaseResult.Success) {
                    mutableUiState.update { it.copy(stopwatch = result.data) }
                }
            }
        }
    }

    fun updateLaunchState(isBackgroundStart: Boolean) {
        mutableUiState.update { it.copy(isBackgroundStart = isBackgroundStart) }
    }

    /**
     * Runs on every start of the launch screen: extends the access tokens that are due, then checks
     * every active account's status. A start from a notification (background start) does not stop
     * at the current account's error dialog: that account is only marked as not current.
     */
    suspend fun startLaunch(isBackgroundStart: Boolean) {
        extendAccessTokensBody(force = isBackgroundStart)
        statusCheckBody(expireCheck = false, force = isBackgroundStart)
    }

    suspend fun updateAccount(account: AccountEntity) = updateAccountBody(account)

    fun resetStopwatchData(): Job = viewModelScope.launch { resetStopwatchDataBody() }
}

/** App-wide state of the signed-in session that outlives one activity: the next token extension. */
class PortalSession {
    @Volatile
    var expireTime: Long? = null
}
