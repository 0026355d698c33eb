/*
 * Fetches the information notice for a user type from the launch repository. On success the
 * returned data is wrapped unchanged; on failure the result is an error carrying the failure's
 * entity.
 */
package jp.torretro.domain.profile

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.NoticeItemEntity
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.repository.PortalLaunchRepository

class FetchNotificationInfoUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<UserType>() {

    override suspend fun execute(parameters: UserType): PortalResult =
        when (val result = portalLaunchRepository.informationNotice(parameters)) {
            is DataResult.Success -> NotificationInfoResult.FetchedNotificationInfo(result.data)

            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }

    sealed class NotificationInfoResult : PortalResult {
        /**
         * The nullable field lets a successful fetch carry no notice, so callers must check it
         * before use.
         */
        data class FetchedNotificationInfo(val noticeItem: NoticeItemEntity?) : NotificationInfoResult()
    }
}
