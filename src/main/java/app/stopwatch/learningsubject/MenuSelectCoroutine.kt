package app.stopwatch.learningsubject

import android.os.Bundle
import app.portal.bridge.Navigate
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel
import n9.D_2

class MenuSelectCoroutine(
    @JvmField val viewModel: StopwatchLearningSubjectViewModel,
    @JvmField val arguments: Bundle?
) : suspend (D_2) -> Unit {

    override suspend fun invoke(scope: D_2) {
        // Always navigates to the same destination ID. arguments is passed as is and may be null.
        viewModel.eventDispatcher.dispatch(Navigate(2131427416, arguments))
    }
}
