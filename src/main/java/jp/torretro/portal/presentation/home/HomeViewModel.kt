package jp.torretro.portal.presentation.home

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.callbacks.CheckDomainContinuation
import app.home.callbacks.LoadingDialog
import app.home.callbacks.NoticeHomeDialog
import app.home.callbacks.UpdateDialog
import app.messaging.LaunchIntentResolver
import app.portal.bridge.IntentAction
import app.portal.bridge.Navigate
import app.push.PushPrefs
import app.tracking.AnalyticsTracker
import app.tracking.DeviceType
import app.event.EventHub
import app.event.UiEventChannel
import jp.torretro.domain.account.FetchMultiAccountPrDialogEnabledFlagUseCase
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.profile.FetchNotificationInfoUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.profile.GetHomeDataUseCase
import jp.torretro.domain.verification.CheckDomainUseCase
import jp.torretro.model.di.IO
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getHomeDataUseCase: GetHomeDataUseCase,
    private val loginWithAccessTokenUseCase: LoginWithAccessTokenUseCase,
    private val deepLinkResolver: LaunchIntentResolver,
    private val checkDomainUseCase: CheckDomainUseCase,
    private val fetchUserProfileUseCase: FetchUserProfileUseCase,
    private val fetchNotificationInfoUseCase: FetchNotificationInfoUseCase,
    private val fetchMultiAccountPrDialogEnabledFlagUseCase: FetchMultiAccountPrDialogEnabledFlagUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val getAccountListUseCase: GetAccountListUseCase,
    private val viewTracker: DeviceType,
    private val eventDispatcher: UiEventChannel,
    private val uiEventSink: EventHub,
    @IO private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val uiState = MutableStateFlow(HomeUiState())
    val uiStateFlow = uiState.asStateFlow()

    val stopwatchNavigation = uiEventSink.stopwatchNavigation

    companion object {
        /**
         * Kept in the companion object, so one flag is shared by every HomeViewModel instance and
         * lasts as long as the process, not one screen.
         */
        private var isLoaded = false
    }

    data class HomeUiState(
        val homeMenuItemList: List<HomeEntity> = emptyList(),
        val stopwatchNavigate: HomeEntity? = null,
    )

    init {
        /**
         * Both collectors run in viewModelScope, so they stop when this ViewModel is cleared.
         */
        eventDispatcher.events
            .filterIsInstance<LoadingDialog>()
            .onEach { uiEventSink.send(it) }
            .launchIn(viewModelScope)

        eventDispatcher.events
            .filterIsInstance<UpdateDialog>()
            .onEach {
                // A null current account ends this event and leaves the menu list as it was.
                val currentAccount =
                    (getCurrentAccountUseCase(Unit) as GetCurrentAccountUseCase.UseCaseResult.Success)
                        .data ?: return@onEach

                uiState.update {
                    it.copy(
                        homeMenuItemList = getHomeDataUseCase(currentAccount.hashUserId),
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Evaluates to null when the result carries no data.
     */
    private suspend fun fetchAccountList() =
        (getAccountListUseCase(Unit) as GetAccountListUseCase.UseCaseResult.Success)
            .data
            ?.accountList

    fun menuSelect(
        entity: HomeEntity,
        stopwatchEntity: StopwatchEntity?,
        doCheckNoticeHomeDialog: Boolean,
    ) {
        // The stopwatch counts as active in START or STOP; a null stopwatchEntity logs false.
        analyticsTracker.logEventWithParams(
            Event.FUNCTION_ICON_CLICK,
            listOf(
                Label.COMMON.labelName to entity.name,
                Label.STOPWATCH_ACTIVE.labelName to (
                    stopwatchEntity?.state == StopwatchEntity.State.START ||
                        stopwatchEntity?.state == StopwatchEntity.State.STOP
                    ),
            ),
        )
        // Branch order matters: a student-app URL is handled first even when its category is
        // "classi".
        when {
            deepLinkResolver.isStudentAppUrl(entity.link) -> {
                // If no launch intent resolves, nothing is sent and no navigation happens.
                val intent = deepLinkResolver.resolveLaunchIntent(
                    entity.link,
                ) ?: return
                viewModelScope.launch {
                    eventDispatcher.send(IntentAction(intent))
                }
            }

            entity.categoryName == "classi" -> {
                // The notice dialog appears only when the caller asks for the check and this
                // hashUserId is not refraining; otherwise the link opens directly.
                if (
                    doCheckNoticeHomeDialog &&
                    !PushPrefs.isNoticeHomeDialogRefraining(entity.hashUserId)
                ) {
                    uiEventSink.send(NoticeHomeDialog(entity))
                } else {
                    // These bundle keys are read by the nav_classes destination, so renaming one
                    // breaks that screen.
                    val bundle = bundleOf(
                        "key_url" to entity.link,
                        "key_url_title" to entity.name,
                        "stopwatch_entity" to stopwatchEntity,
                    )
                    viewModelScope.launch {
                        eventDispatcher.send(Navigate(R.id.nav_classes, bundle))
                    }
                }
            }
            else -> {
                viewModelScope.launch { CheckDomainContinuation(deepLinkResolver, entity.link) }
            }
        }
    }

    fun reloadHome() = viewModelScope.launch { onAppear(isForce = true) }
}
