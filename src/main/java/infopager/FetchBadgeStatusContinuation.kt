/*
 * Fetches badge status for one account and returns an updated copy of it. For the current account,
 * it also publishes per-key unread flags to the UI state. Unauthorized results deactivate the
 * account, and other results return it unchanged.
 */
package infopager

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.notification.FetchBadgeStatusUseCase
import jp.torretro.model.domain.account.AccountEntity
import kotlinx.coroutines.flow.update
import app.date.DateFormats

internal suspend fun InfoViewModel.fetchBadgeStatusFor(
    target: AccountEntity,
    useUserClass: Boolean
): AccountEntity =
    when (val res = fetchBadgeStatus(
        FetchBadgeStatusUseCase.RequestData(
            accessToken = target.accessToken,
            startAt = target.boundaryStartAt
        )
    )) {
        is FetchBadgeStatusUseCase.BadgeStatusResult.FetchedBadgeStatus -> {
            // Only the current account's badges drive the visible UI; other accounts affect just
            // their returned copy.
            if (target.isCurrent) {
                uiStateFlow.update {
                    // Duplicate badge keys collapse to one entry, because associate keeps the last
                    // flag for each key.
                    it.copy(
                        isBadgeVisible = res.badgeInfoList.associate { b -> b.key to b.unreadFlag },
                        isRefreshing = false
                    )
                }
            }
            target.copy(
                isUnread = if (!target.isCurrent) {
                    // Other accounts get the unread state from the badge list; the current one is cleared
                    res.badgeInfoList.any { it.unreadFlag }
                } else {
                    // Unread is cleared for the current account, whatever the badge list holds.
                    false
                },
                boundaryStartAt = if (target.isCurrent && useUserClass) {
                    // Update boundaryStartAt with current date if it is current account and useUserClass is set
                    DateFormats.currentDate()
                } else {
                    // Otherwise, do not update
                    target.boundaryStartAt
                }
            )
        }
        is AuthCheckResult.UnAuthorized -> {
            // Only the current account raises an error dialog; for the others, the failure shows
            // only as isActive = false.
            if (target.isCurrent) eventDispatcher.send(
                ErrorDialog(res.errorEntity, null)
            )
            setRefreshing(false)
            target.copy(
                isActive = false
            )
        }
        else -> {
            // Any other result ends refreshing and returns the account unchanged.
            setRefreshing(false)
            target
        }
    }
