package app.portal.bridge

import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.MainViewModel

/**
 * Sets the RESET state first, then passes true to stopwatchRunningUseCase.
 */
suspend fun MainViewModel.resetStopwatchDataBody() {
    stopwatchStateUseCase(StopwatchEntity.State.RESET)
    stopwatchRunningUseCase(true)
}
