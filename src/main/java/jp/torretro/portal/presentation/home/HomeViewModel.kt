/*
 * Drives the home screen: it keeps the menu list as state, routes menu taps to navigation or
 * dialogs, and passes events between the app-wide UiEventChannel and the home's own EventHub. At
 * construction it starts collecting the app channel. LoadingDialog events are moved onto the home
 * sink, and UpdateDialog events reload the menus for the current account. menuSelect logs the tap
 * and then chooses one of three routes. The startup helpers are suspend functions that post
 * dialogs onto uiEventSink based on use-case results and stored preferences.
 */
package jp.torretro.portal.presentation.home

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.callbacks.LoadingDialog
import app.home.callbacks.MultiAccountPrDialog
import app.home.callbacks.NoticeHomeDialog
import app.home.callbacks.UpdateDialog
import app.home.callbacks.checkDomainContinuation
import app.home.callbacks.onAppear
import app.home.callbacks.showDialog
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.UserType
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
import kotlinx.coroutines.flow.Flow
import jp.torretro.model.domain.account.AccountEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel internal constructor(
    internal val analyticsTracker: AnalyticsTracker,
    internal val getHomeDataUseCase: GetHomeDataUseCase,
    internal val loginWithAccessTokenUseCase: LoginWithAccessTokenUseCase,
    internal val deepLinkResolver: LaunchIntentResolver,
    internal val checkDomainUseCase: CheckDomainUseCase,
    internal val fetchUserProfileUseCase: FetchUserProfileUseCase,
    internal val fetchNotificationInfoUseCase: FetchNotificationInfoUseCase,
    internal val fetchMultiAccountPrDialogEnabledFlagUseCase: FetchMultiAccountPrDialogEnabledFlagUseCase,
    internal val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    internal val getAccountListUseCase: GetAccountListUseCase,
    internal val viewTracker: DeviceType,
    internal val eventDispatcher: UiEventChannel,
    internal val uiEventSink: EventHub,
    @IO internal val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Writable only inside the module; the screen reads it through uiStateFlow. Changes go through
     * update so each copy keeps the fields it does not name.
     */
    internal val uiState = MutableStateFlow(HomeUiState())
    val uiStateFlow = uiState.asStateFlow()

    /** The home screen's own events (dialogs), not yet shown. */
    val stopwatchNavigation = uiEventSink.events

    companion object {
        /**
         * Because it lives in the companion object, one value is shared by every instance in the
         * process and survives this ViewModel being cleared.
         */
        internal var isLoaded = false
    }

    /** The account shown on the home card, and whether any account has unread notifications. */
    data class AccountHolder(val account: AccountEntity?, val flow: Flow<Boolean>)

    data class HomeUiState(
        val homeMenuItemList: List<HomeEntity> = emptyList(),
        /** The study-site menu item (where the stopwatch lives), if the menus have one. */
        val stopwatchNavigate: HomeEntity? = null,
    )

    init {
        /**
         * Both collectors run in viewModelScope, so they stop when this ViewModel is cleared.
         */
        // The account switch (multi-account) sends these on the app-wide channel; home takes them
        // off it.
        eventDispatcher.events
            .onEach { events ->
                events.filterIsInstance<LoadingDialog>().forEach {
                    // Each event is consumed on the app channel and then posted to the home sink,
                    // so the dialog is shown through the home's own event stream.
                    eventDispatcher.consume(it)
                    uiEventSink.post(it)
                }
                events.filterIsInstance<UpdateDialog>().forEach { event ->
                    eventDispatcher.consume(event)
                    // A current account of null skips to the next event via return@forEach and
                    // leaves the menu list unchanged.
                    val currentAccount =
                        (getCurrentAccountUseCase(Unit) as GetCurrentAccountUseCase.UseCaseResult.Success)
                            .data ?: return@forEach

                    // Only homeMenuItemList is replaced; stopwatchNavigate keeps its earlier
                    // value.
                    uiState.update {
                        it.copy(
                            homeMenuItemList = getHomeDataUseCase(currentAccount.hashUserId),
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The safe cast with as? means any non-Success result gives null rather than throwing, as do a
     * null data or a null accountList.
     */
    internal suspend fun fetchAccountList() =
        // No accounts at all comes back as an error result, which counts as no list.
        (getAccountListUseCase(Unit) as? GetAccountListUseCase.UseCaseResult.Success)
            ?.data
            ?.accountList

    fun menuSelect(
        entity: HomeEntity,
        stopwatchEntity: StopwatchEntity?,
        doCheckNoticeHomeDialog: Boolean,
    ) {
        // STOPWATCH_ACTIVE is true only for the START or STOP states. For any other state, or when
        // stopwatchEntity is null, it is false. This event is logged before any branch is taken,
        // so it is recorded even when nothing opens afterwards.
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
        // Branches are tried in order, so a link that is a student-app URL takes the first route
        // even when its category is "classi".
        when {
            deepLinkResolver.isStudentAppUrl(entity.link) -> {
                // If no intent can be resolved, menuSelect returns without sending anything.
                val intent = deepLinkResolver.resolveLaunchIntent(
                    entity.link,
                ) ?: return
                viewModelScope.launch {
                    eventDispatcher.send(IntentAction(intent))
                }
            }

            entity.categoryName == "classi" -> {
                // The notice dialog appears only when the caller asks for it and this user's
                // stored flag is still false (the default). The key ends in hashUserId.id, so each
                // user has a separate flag; for example, id "u1" reads
                // "key_notice_home_dialog_deactivate" + "u1".
                if (
                    doCheckNoticeHomeDialog &&
                    !PushPrefs.prefs.getBoolean("key_notice_home_dialog_deactivate" + entity.hashUserId.id, false)
                ) {
                    uiEventSink.post(NoticeHomeDialog(entity))
                } else {
                    // The link, its title and the stopwatch entity, which may be null, are passed
                    // to the classes destination.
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
                // Every remaining category goes through checkDomainContinuation, which runs as a
                // suspend call in its own coroutine.
                viewModelScope.launch { checkDomainContinuation(entity.link) }
            }
        }
    }

    /**
     * Returns the launched Job.
     */
    fun reloadHome() = viewModelScope.launch { onAppear() }

    /** Reads the menus of the current account and sends the dialogs and effects of a new home. */
    internal suspend fun initUiStateCoroutine() = InitUiStateCoroutine(this).invoke()

    /**
     * Fetches the release notice for the user type and shows the startup dialogs (first start,
     * release notice, multi-account PR).
     */
    internal suspend fun fetchNotificationInfo(userType: UserType, hashUserId: HashUserId) {
        val result = fetchNotificationInfoUseCase.invoke(userType)
        // Any result other than FetchedNotificationInfo gives a null noticeItem, and that null is
        // still passed to showDialog.
        val noticeItem = (result as? FetchNotificationInfoUseCase.NotificationInfoResult.FetchedNotificationInfo)?.noticeItem
        showDialog(noticeItem, hashUserId.id)
    }

    /** Shows the multi-account PR dialog when the server enables it and it was not dismissed. */
    internal suspend fun fetchMultiAccountPrDialogEnabled() {
        val result = fetchMultiAccountPrDialogEnabledFlagUseCase.invoke(Unit)
        // All three conditions must hold. The preference defaults to true, so the dialog keeps
        // appearing until that key has been stored as false.
        if (result is FetchMultiAccountPrDialogEnabledFlagUseCase.UseCaseResult.Success &&
            result.isMultiAccountPrDialogEnabled &&
            PushPrefs.prefs.getBoolean("key_activate_multi_account_pr_dialog", true)
        ) {
            uiEventSink.post(MultiAccountPrDialog)
        }
    }

    /** The account card was tapped (the sheet opens). */
    fun onAccountMenuClick() {
        // The event is logged with a null label.
        analyticsTracker.logLabeledEvent(Event.MULTI_ACCOUNT_ACCOUNT_LABEL_CLICK, null)
    }
}
