package jp.torretro.model.domain.account

import java.io.Serializable

import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.UserId
import jp.torretro.model.domain.stopwatch.StopwatchEntity

/**
 * アカウント
 */
data class AccountEntity(
    val userId: UserId,
    val hashUserId: HashUserId,
    val statusesEntity: StatusesEntity,
    val stopwatchEntity: StopwatchEntity? = null,
    val accessToken: String,
    val refreshToken: String? = null,
    val isReceiveNotification: Boolean = false,
    val isRegisteredDeviceToken: Boolean = false,
    val isShowNotificationDialog: Boolean = false,
    val isMaskNotification: Boolean = false,
    val isActive: Boolean,
    val isCurrent: Boolean,
    val isUnread: Boolean = false,
    val boundaryStartAt: String = "",
    val passcode: String? = null,
    val disableExternalSiteFlag: Boolean = false,
) : Serializable
