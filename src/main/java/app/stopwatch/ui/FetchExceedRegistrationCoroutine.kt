/*
 * Runs the exceed-registration check and, when the result calls for a review, launches
 * FetchAppReviewRecordCoroutine in viewModelScope; NotCall and any other result do nothing.
 */
package app.stopwatch.ui

import androidx.lifecycle.viewModelScope
import jp.torretro.domain.stopwatch.FetchExceedStudyRecordRegistrationUseCase
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel
import kotlinx.coroutines.launch

class FetchExceedRegistrationCoroutine(
    val viewModel: StopwatchCompleteViewModel
) {
    suspend fun execute() {
        when (val result = viewModel.fetchExceedRegistration.execute(Unit)) {
            is FetchExceedStudyRecordRegistrationUseCase.UseCaseResult.FirstReviewCall -> {
                // The follow-up runs as its own coroutine, so execute returns without waiting for
                // the review check.
                viewModel.viewModelScope.launch {
                    FetchAppReviewRecordCoroutine(
                        viewModel,
                        result.count
                    ).execute()
                }
            }
            is FetchExceedStudyRecordRegistrationUseCase.UseCaseResult.ReviewCall -> {
                // ReviewCall passes null, so the resulting UiState carries no registrationCount,
                // unlike FirstReviewCall, which forwards result.count.
                viewModel.viewModelScope.launch {
                    FetchAppReviewRecordCoroutine(
                        viewModel,
                        null
                    ).execute()
                }
            }
            is FetchExceedStudyRecordRegistrationUseCase.UseCaseResult.NotCall -> {}
            else -> {}
        }
    }
}
