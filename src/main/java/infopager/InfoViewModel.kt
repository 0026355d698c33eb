package infopager

import app.messaging.LaunchIntentResolver
import app.tracking.AnalyticsTracker
import app.tracking.ErrorMessageMapper
import app.event.UiEventChannel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import android.content.Context
import android.os.Bundle
import android.webkit.URLUtil
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import androidx.lifecycle.viewModelScope

import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.SaveAccountListUseCase
import jp.torretro.domain.notification.FetchBadgeStatusUseCase
import jp.torretro.domain.notification.FetchNotificationsUseCase
import jp.torretro.domain.notification.UpdateReadNotificationUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.model.di.IO
import jp.torretro.model.domain.notification.InformationListItemEntity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InfoViewModel internal constructor(
    internal val analyticsTracker: AnalyticsTracker,
    internal val router: LaunchIntentResolver,
    internal val fetchBadgeStatus: FetchBadgeStatusUseCase,
    internal val fetchNotifications: FetchNotificationsUseCase,
    private val fetchUserProfile: FetchUserProfileUseCase,
    internal val updateReadNotification: UpdateReadNotificationUseCase,
    internal val getAccountList: GetAccountListUseCase,
    internal val saveAccountList: SaveAccountListUseCase,
    internal val errorMapper: ErrorMessageMapper,
    internal val eventDispatcher: UiEventChannel,
    @IO internal val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    internal data class InfoPagerUiState(
        /** お知らせリスト */
        val infoList: Map<String, List<InformationListItemEntity>> =
            mapOf(
                "DELIVERY".lowercase() to emptyList(),
                "REACTION".lowercase() to emptyList(),
                "ANNOUNCEMENT".lowercase() to emptyList(),
            ),
        /** 未読の有無 */
        val isBadgeVisible: Map<String, Boolean> =
            mapOf(
                "DELIVERY".lowercase() to false,
                "REACTION".lowercase() to false,
                "ANNOUNCEMENT".lowercase() to false,
            ),
        /** 件数を取得するオフセット */
        val offset: Map<String, Int> =
            mapOf(
                "DELIVERY".lowercase() to 0,
                "REACTION".lowercase() to 0,
                "ANNOUNCEMENT".lowercase() to 0,
            ),
        val dateTitle: Map<String, String> =
            mapOf(
                "DELIVERY".lowercase() to "",
                "REACTION".lowercase() to "",
                "ANNOUNCEMENT".lowercase() to "",
            ),
        /** リフレッシュの有無 */
        val isRefreshing: Boolean = false,
        /**
         * エラーデータ
         */
        val errorData: ErrorMessageMapper.ErrorData? = null,
    )

    internal val uiStateFlow: MutableStateFlow<InfoPagerUiState> =
        MutableStateFlow(InfoPagerUiState())

    internal val uiState: StateFlow<InfoPagerUiState> = uiStateFlow.asStateFlow()

    /** True while any tab has unread information (the toolbar bell badge). */
    val uiStateLiveData = uiState
        .asLiveData()
        .map { state -> state.isBadgeVisible.values.any { it } }

    /**
     * リフレッシュの有無を設定
     */
    internal fun setRefreshing(isRefreshing: Boolean) {
        uiStateFlow.update { it.copy(isRefreshing = isRefreshing) }
    }

    /**
     * 指定タブのリスト、オフセットと日付タイトルを初期化する
     *
     * @param key 対象のタブキー
     */
    internal fun clearInfoList(key: String) {
        uiStateFlow.update { current ->
            current.copy(
                infoList = current.infoList + (key to emptyList()),
                offset = current.offset + (key to 0),
                dateTitle = current.dateTitle + (key to ""),
            )
        }
    }

    /**
     * お知らせリストの次のページを取得して追加する。false when the session is no longer authorized.
     *
     * @param key 対象のタブキー
     */
    internal suspend fun loadNotifications(key: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            // 現在のオフセットから取得する
            val offset = uiState.value.offset[key] ?: 0
            val requestData = FetchNotificationsUseCase.RequestData(key = key, offset = offset)
            viewModelScope.launch { fetchNotificationsFor(requestData, continuation) }
        }

    /**
     * お知らせ情報を取得し直す (each tab from its first page).
     *
     * @param key 対象のタブキー; null reloads every tab
     */
    internal fun fetchNotificationsForProfile(key: String? = null): Job {
        val hashUserId = fetchUserProfile.localProfileEntity?.hashUserId
        return viewModelScope.launch {
            if (hashUserId == null) return@launch
            loadedForUser = hashUserId
            // キー未指定の場合は全タブを対象とする
            val keys = key?.let { listOf(it) } ?: uiState.value.infoList.keys.toList()
            for (tabKey in keys) {
                clearInfoList(tabKey)
                if (!loadNotifications(tabKey)) break
            }
        }
    }

    /** The user whose information the lists hold (the profile's hashUserId when they were loaded). */
    private var loadedForUser: Any? = null

    /**
     * True when the lists must be loaded on showing them: none is loaded yet, or they belong to
     * another account than the current profile's (after an account switch).
     */
    fun needsReload(): Boolean =
        uiState.value.infoList.values.all { it.isEmpty() } ||
            loadedForUser != fetchUserProfile.localProfileEntity?.hashUserId

    /** Pull refresh or a new start: every tab from its first page, then the badges of all accounts. */
    fun refresh(forceFetch: Boolean) {
        viewModelScope.launch {
            if (forceFetch) setRefreshing(true)
            fetchNotificationsForProfile().join()
            updateBadges(this@InfoViewModel, false)
            setRefreshing(false)
        }
    }

    /** The end of a tab's list was reached: its next page is appended. */
    fun loadMore(key: String) {
        viewModelScope.launch { loadNotifications(key) }
    }

    /** The error dialog of the list was closed. */
    fun clearError() {
        uiStateFlow.update { it.copy(errorData = null) }
    }

    /**
     * A tapped item: only a valid URL is handled. The click is logged, then the URL opens in the
     * student app (intent) or in the info web view with its title; an unread item is then marked
     * read (PUT /information/{id}/read).
     */
    fun onItemClick(item: InformationListItemEntity, context: Context) {
        val title = context.getString(R.string.info_webview_title)
        val url = item.infoValue
        if (url == null || !URLUtil.isValidUrl(url)) return
        analyticsTracker.logLabeledEvent(Event.INFO_CLICK, item.notificationMasterId.toString())
        val job: Job? = if (router.isStudentAppUrl(url)) {
            router.resolveLaunchIntent(url)?.let { intent -> viewModelScope.launch { infoSelectIntent(intent) } }
        } else {
            val bundle = Bundle().apply {
                putString("key_url", url)
                putString("key_url_title", title)
            }
            viewModelScope.launch { infoSelectBundle(bundle) }
        }
        if (job != null && !item.isRead && item.category != null) {
            viewModelScope.launch { readNotification(item) }
        }
    }
}
