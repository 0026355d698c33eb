/*
 * On success, copies the availability flag and the given count into the UI state. Any other result
 * leaves the state unchanged.
 */
package multiaccount

import jp.torretro.domain.account.FetchAppReviewAccountConfirmationAvailableUseCase
import kotlinx.coroutines.flow.update

// アプリレビューアカウント確認の利用可能状態を取得する
internal suspend fun MultiAccountViewModel.fetchAppReviewAccountConfirmationAvailable(reviewCount: Int?) {
    when (val result = fetchAppReviewAccountConfirmationAvailableUseCase(Unit)) {
        is FetchAppReviewAccountConfirmationAvailableUseCase.UseCaseResult.Success -> {
            // A null reviewCount, as passed for ReviewCall, replaces any count stored earlier.
            uiStateFlow.update { it.copy(
                isReviewAvailable = result.data,
                reviewCount = reviewCount
            ) }
        }
    }
}
