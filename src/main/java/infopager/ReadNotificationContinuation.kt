package infopager

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.notification.UpdateReadNotificationUseCase
import jp.torretro.model.domain.notification.InformationListItemEntity
import kotlinx.coroutines.flow.update

internal suspend fun InfoViewModel.readNotification(entity: InformationListItemEntity) {
    val notificationId = entity.id
    // A null category throws IllegalArgumentException before any request is sent.
    val category = requireNotNull(entity.category)
    when (
        val res = updateReadNotification(
            UpdateReadNotificationUseCase.RequestData(notificationId, category)
        )
    ) {
        is UseCase.PortalResult.Success -> {
            // The entity is marked read only after a successful update; on error it stays unread.
            // The list gets a new read copy of it, and the badges are fetched again.
            entity.isRead = true
            uiStateFlow.update { state ->
                state.copy(infoList = state.infoList.mapValues { (_, list) ->
                    list.map { if (it === entity) it.copy(isRead = true) else it }
                })
            }
            updateBadges(this, false)
        }
        is UseCase.PortalResult.Error -> {
            eventDispatcher.send(ErrorDialog(res.errorEntity, null))
        }
        else -> Unit
    }
}
