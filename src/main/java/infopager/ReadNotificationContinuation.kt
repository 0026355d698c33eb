package infopager

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.notification.UpdateReadNotificationUseCase
import jp.torretro.model.domain.notification.InformationListItemEntity

internal suspend fun InfoViewModel.readNotification(entity: InformationListItemEntity) {
    val notificationId = entity.id
    // A null category throws IllegalArgumentException before any request is sent.
    val category = requireNotNull(entity.category)
    when (
        val res = updateReadNotification(
            UpdateReadNotificationUseCase.RequestData(notificationId, category.toInt())
        )
    ) {
        is UseCase.PortalResult.Success -> {
            // The entity is marked read in place only after a successful update; on error it stays
            // unread.
            entity.read = true
        }
        is UseCase.PortalResult.Error -> {
            eventDispatcher.send(ErrorDialog(errorEntity = res.errorEntity, 2))
        }
        else -> Unit
    }
}
