/*
 * Asks the view model's fetchAppReviewAvailable use case whether review is available and, on
 * Success only, replaces the UI state with that flag and the given count; any other result leaves
 * state untouched.
 */
package app.stopwatch.ui

import jp.torretro.domain.stopwatch.FetchAppReviewStudyRecordAvailableUseCase
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel

class FetchAppReviewRecordCoroutine(
    val viewModel: StopwatchCompleteViewModel,
    val count: Int?
) {
    suspend fun execute() {
        when (val result = viewModel.fetchAppReviewAvailable.invoke(Unit)) {
            is FetchAppReviewStudyRecordAvailableUseCase.UseCaseResult.Success -> {
                viewModel.mutableState.value = StopwatchCompleteViewModel.UiState(
                    isAppReviewAvailable = result.data,
                    registrationCount = count
                )
            }
            else -> {}
        }
    }
}
