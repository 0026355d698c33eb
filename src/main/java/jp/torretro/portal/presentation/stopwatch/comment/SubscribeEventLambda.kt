package jp.torretro.portal.presentation.stopwatch.comment

// Coroutine body of the fragment's subscribeEvent: hands the view model's events to SubscribeEventCollector
class SubscribeEventLambda(private val fragment: StopwatchCommentInputFragment) {

    suspend fun invoke() {
        val viewModel = fragment.commentInputViewModel.value
        // Suspends until the flow completes or this coroutine is cancelled.
        viewModel.measurementStateFlow.collect(SubscribeEventCollector(viewModel, fragment))
    }
}
