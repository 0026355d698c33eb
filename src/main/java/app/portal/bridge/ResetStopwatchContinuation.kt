package app.portal.bridge

import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.MainViewModel

/**
 * Sets the RESET state first, then resets the study-record registration count to 0.
 */
suspend fun MainViewModel.resetStopwatchDataBody() {
    stopwatchStateUseCase(StopwatchEntity.State.RESET)
    studyRecordCountUseCase(true)
}
