package infopager

import app.messaging.LaunchIntentResolver
import app.tracking.AnalyticsTracker
import app.tracking.ErrorMessageMapper
import app.event.UiEventChannel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.SaveAccountListUseCase
import jp.torretro.domain.notification.FetchBadgeStatusUseCase
import jp.torretro.domain.notification.FetchNotificationsUseCase
import jp.torretro.domain.notification.UpdateReadNotificationUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.model.di.IO
import jp.torretro.model.domain.notification.InformationListItemEntity

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InfoViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val router: LaunchIntentResolver,
    private val fetchBadgeStatus: FetchBadgeStatusUseCase,
    private val fetchNotifications: FetchNotificationsUseCase,
    private val fetchUserProfile: FetchUserProfileUseCase,
    private val updateReadNotification: UpdateReadNotificationUseCase,
    private val getAccountList: GetAccountListUseCase,
    private val saveAccountList: SaveAccountListUseCase,
    private val errorMapper: ErrorMessageMapper,
    private val eventDispatcher: UiEventChannel,
    @IO private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    data class InfoPagerUiState(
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

    private val uiStateFlow: MutableStateFlow<InfoPagerUiState> =
        MutableStateFlow(InfoPagerUiState())

    val uiState: StateFlow<InfoPagerUiState> = uiStateFlow.asStateFlow()

    val uiStateLiveData = uiState
        .asLiveData()
        .map(InfoPagerUiStateMapper())

    /**
     * リフレッシュの有無を設定
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        uiStateFlow.update { it.copy(isRefreshing = isRefreshing) }
    }

    /**
     * 指定タブのオフセットと日付タイトルを初期化する
     *
     * @param key 対象のタブキー
     */
    private fun clearInfoList(key: String) {
        val current = uiState.value ?: return
        uiStateFlow.value =
            current.copy(
                offset =
                    current.offset.toMutableMap().apply {
                        this[key] = 0
                    },
                dateTitle =
                    current.dateTitle.toMutableMap().apply {
                        this[key] = ""
                    },
            )
    }

    /**
     * お知らせリストを取得
     *
     * @param key 対象のタブキー
     */
    private suspend fun loadNotifications(key: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            // 現在のオフセットから取得する
            val offset = uiState.value.offset[key] ?: 0
            val requestData =
                FetchNotificationsUseCase.RequestData(
                    notificationKey = key,
                    offset = offset,
                    isForceInitialFetch = true,
                )
            viewModelScope.launch {
                fetchNotifications(requestData)
                    .collect { result ->
                        result
                            .onSuccess { response ->
                                uiStateFlow
                                    .update { current ->
                                        current.copy(
                                            infoList =
                                                current.infoList.toMutableMap().apply {
                                                    this[key] = response.listItem
                                                },
                                            isBadgeVisible =
                                                current.isBadgeVisible.toMutableMap().apply {
                                                    this[key] = response.isBadge
                                                },
                                            offset =
                                                current.offset.toMutableMap().apply {
                                                    this[key] = offset + response.listItem.size
                                                },
                                        )
                                    }
                                if (continuation.isActive) {
                                    continuation.resume(true)
                                }
                            }.onFailure {
                                if (continuation.isActive) {
                                    continuation.resume(false)
                                }
                            }
                    }
            }
        }

    /**
     * お知らせ情報を取得する
     *
     * @param key 対象のタブキー
     */
    private fun fetchNotificationsForProfile(key: String? = null): Job {
        val currentProfile = fetchUserProfile.getLocalProfileEntity()
        val hashUserId = currentProfile?.hashUserId
        return viewModelScope.launch {
            if (hashUserId == null) return@launch
            // キー未指定の場合は全タブを対象とする
            val keys = key?.let { listOf(it) } ?: uiState.value.infoList.keys.toList()
            keys.forEach { tabKey ->
                clearInfoList(tabKey)
                loadNotifications(tabKey)
            }
        }
    }

    fun refresh(forceFetch: Boolean) {
        viewModelScope.launch {
            if (forceFetch) setRefreshing(true)
            fetchNotificationsForProfile().join()
            setRefreshing(false)
        }
    }
}
