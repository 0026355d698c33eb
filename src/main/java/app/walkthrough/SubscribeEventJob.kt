package app.walkthrough

import app.ui.StopwatchCommentEvent
import jp.torretro.portal.presentation.walkthrough.WalkThroughFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Main coroutine function that subscribe events from the [WalkThroughViewModel].
 *
 * This function is called from the job coroutine within [WalkThroughFragment].
 */
internal suspend fun WalkThroughFragment.subscribeEvent() {

    val viewModel = walkThroughViewModel
    val eventBus = EventCollector(viewModel, this@subscribeEvent)

    // Suspends until the flow ends or the caller's coroutine is cancelled.
    viewModel.events.collect(eventBus)
}

private class EventCollector(
    private val viewModel: WalkThroughViewModel,
    private val fragment: WalkThroughFragment
) : FlowCollector<List<StopwatchCommentEvent>> {

    override suspend fun emit(value: List<StopwatchCommentEvent>) {
        // A null result skips both consuming and handling. Every non-null event is consumed, even
        // if the fragment ignores it.
        value.firstOrNull()?.also { event ->
            viewModel.eventBus.consume(event)

            // events handled by the fragment
            when (event) {
                is SendScreenEvent -> fragment.analyticsTracker.trackScreen(
                    fragment.activity,
                    event.screen
                )
                else -> {
                    // do nothing
                }
            }
        }
    }
}
