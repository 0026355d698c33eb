package infopager

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.notification.FetchNotificationsUseCase
import jp.torretro.model.domain.notification.InformationListItemEntity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.update
import app.date.DateFormats

internal suspend fun InfoViewModel.fetchNotificationsFor(
    requestData: FetchNotificationsUseCase.RequestData,
    continuation: CancellableContinuation<Boolean>
) {
    // The continuation resumes with true on data or a mapped error, and false only when
    // unauthorized or on any other result.
    fetchNotifications(requestData).collect { body ->
        when (body) {
            is FetchNotificationsUseCase.NotificationsInfoResult.FetchedNotificationsInfo -> {
                val infoItem = body.infoItem
                val key = requestData.key
                val modifiedInformationList = mutableListOf<InformationListItemEntity>()
                var currentDate = ""
                infoItem.information.forEach {
                    // An unparseable date becomes "" and is grouped under its own header.
                    val displayDate = DateFormats.inputFormat.parse(it.date)
                        ?.let(DateFormats.outputFormat::format) ?: ""
                    // Insert a date header whenever the display date changes
                    if (displayDate != currentDate) {
                        // Placeholder row that carries "INFO_DATE" and the display date instead of
                        // a notification.
                        modifiedInformationList.add(
                            InformationListItemEntity(
                                false, -1, 0, "INFO_DATE", displayDate, "",
                                0, -1, "", ""
                            )
                        )
                        currentDate = displayDate
                    }
                    modifiedInformationList.add(it)
                }
                val modifiedInfoItem = infoItem.copy(information = modifiedInformationList)
                // Both maps are keyed by requestData.key, so a new fetch for the same key replaces
                // that key's list and offset. The repository answers with every item of the type
                // loaded so far (its cache gathers the pages), so a next page arrives with the
                // earlier ones and replacing the list appends it; the offset becomes the server's
                // next offset.
                uiStateFlow.update {
                    it.copy(
                        offset = it.offset + (key to infoItem.offset),
                        infoList = it.infoList +
                                (key to modifiedInfoItem.information),
                        isRefreshing = false,
                        errorData = null
                    )
                }
                continuation.resume(true, null)
            }
            is UseCase.PortalResult.Error -> {
                val errorData = errorMapper.mapError(body.errorEntity)
                uiStateFlow.update {
                    it.copy(
                        isRefreshing = false,
                        errorData = errorData
                    )
                }
                continuation.resume(true, null)
            }
            is AuthCheckResult.UnAuthorized -> {
                setRefreshing(false)
                eventDispatcher.send(ErrorDialog(body.errorEntity, null))
                // false marks an unauthorized fetch.
                continuation.resume(false, null)
            }
            else -> {
                setRefreshing(false)
                continuation.resume(false, null)
            }
        }
    }
}
