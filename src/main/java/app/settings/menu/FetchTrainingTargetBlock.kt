/*
 * Loads the training-target enabled flag and stores it in the view model's UI state as
 * isTrainingTargetEnabled.
 */
package app.settings.menu

import jp.torretro.domain.settings.FetchTrainingTargetEnabledFlagUseCase
import kotlinx.coroutines.flow.update

internal class FetchTrainingTargetBlock(
    private val viewModel: SettingsMenuViewModel
) {
    suspend operator fun invoke() {
        when (val result = viewModel.fetchTrainingTargetEnabledFlagUseCase(Unit)) {
            is FetchTrainingTargetEnabledFlagUseCase.UseCaseResult.Success -> {
                viewModel.uiState.update {
                    it.copy(isTrainingTargetEnabled = result.isEnabled)
                }
            }

            else -> {
                // Any result other than Success turns the flag off instead of keeping its previous
                // value.
                viewModel.uiState.update {
                    it.copy(isTrainingTargetEnabled = false)
                }
            }
        }
    }
}
