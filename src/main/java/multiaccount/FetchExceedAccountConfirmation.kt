/*
 * Asks whether the exceed confirmation should lead to a review-availability check. FirstReviewCall
 * passes its count on, ReviewCall passes null, and NotCall does nothing.
 */
package multiaccount

import androidx.lifecycle.viewModelScope
import jp.torretro.domain.account.FetchExceedAccountConfirmationUseCase
import kotlinx.coroutines.launch

// アカウント上限超過の確認状態を取得する
internal suspend fun MultiAccountViewModel.fetchExceedAccountConfirmation() {
    when (val result = fetchExceedAccountConfirmationUseCase(Unit)) {
        is FetchExceedAccountConfirmationUseCase.UseCaseResult.FirstReviewCall -> {
            // Launched in viewModelScope, so this function returns without waiting for the
            // availability fetch or the state update.
            viewModelScope.launch {
                fetchAppReviewAccountConfirmationAvailable(result.count)
            }
        }
        is FetchExceedAccountConfirmationUseCase.UseCaseResult.ReviewCall -> {
            viewModelScope.launch {
                fetchAppReviewAccountConfirmationAvailable(null)
            }
        }
        is FetchExceedAccountConfirmationUseCase.UseCaseResult.NotCall -> {
        }
    }
}
