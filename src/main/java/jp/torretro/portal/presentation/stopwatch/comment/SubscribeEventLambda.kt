package jp.torretro.portal.presentation.stopwatch.comment

// Coroutine body of the fragment's event subscription: hands the view model's events to
// SubscribeEventCollector.
class SubscribeEventLambda(private val fragment: StopwatchCommentInputFragment) {

    suspend fun invoke() {
        val viewModel = fragment.commentInputViewModel
        // Suspends until this coroutine is cancelled (the view stops).
        viewModel.eventHub.events.collect(SubscribeEventCollector(viewModel, fragment))
    }
}
