package mapper

import data.ClassroomData
import data.DomainData
import jp.torretro.api.model.InfoBadgeItem
import jp.torretro.api.model.InfoItem
import jp.torretro.api.model.KaisatsuErrorResponse
import jp.torretro.api.model.LoginStatusResponse
import jp.torretro.api.model.NotificationSetting
import jp.torretro.api.model.StatusesResponse
import jp.torretro.model.domain.auth.LoginStatusEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.base.KaisatsuErrorEntity
import jp.torretro.model.domain.notification.InfoBadgeEntity
import jp.torretro.model.domain.notification.InfoItemEntity
import jp.torretro.model.domain.notification.InformationListItemEntity
import jp.torretro.model.domain.profile.ClassRoomEntity
import jp.torretro.model.domain.settings.NotificationSettingsEntity
import jp.torretro.model.domain.verification.DomainEntity

// API models to domain entities, and back where the app sends them.

fun KaisatsuErrorResponse.toEntity() = KaisatsuErrorEntity(
    success,
    KaisatsuErrorEntity.Error(
        errors.general,
        errors.hintLink?.let { KaisatsuErrorEntity.HintLink(it.url, it.title, it.label) }
    )
)

fun LoginStatusResponse.toEntity() = LoginStatusEntity(data?.accountSelectRequired, data?.tosRequired)

fun StatusesResponse.toStatusesEntity() = StatusesEntity(
    success,
    data.userName.orEmpty(),
    data.accountType,
    data.schoolName,
    data.userDisplayName,
    data.profileImageUrl,
    data.loginFrom
)

fun toBadgeEntities(items: List<InfoBadgeItem>) = items.map { InfoBadgeEntity(it.key, it.unread > 0) }

fun InfoItem.toInfoItemEntity() = InfoItemEntity(
    offset,
    information.map {
        InformationListItemEntity(
            it.is_read, it.id, it.category, it.title, it.date, it.from_name,
            it.notification_master_id, it.info_type, it.info_icon, it.info_value
        )
    }
)

fun List<NotificationSetting>.toEntities() =
    map { NotificationSettingsEntity(it.id, it.main_text, it.sub_text, it.is_receive_notification) }

fun List<NotificationSettingsEntity>.toItems() =
    map { NotificationSetting(it.id, it.mainText, it.subText, it.isReceiveNotification) }

fun List<DomainData>.toDomainEntities() = map { DomainEntity(it.id, it.domain) }

fun List<ClassroomData>.toClassRoomEntities() = map {
    ClassRoomEntity(
        it.grade_class_id, it.grade_id, it.grade_name, it.classroom_id,
        it.classroom_name, it.attendance_number, it.school_year
    )
}
