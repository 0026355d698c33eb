package app.event

import app.ui.StopwatchCommentEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A view model's own event queue, which its screen collects and consumes (dialogs and actions that
 * belong to that screen only). Each view model gets a new one.
 */
class EventHub {
    private val pending = MutableStateFlow<List<StopwatchCommentEvent>>(emptyList())

    /** The events not yet handled, oldest first. */
    val events: StateFlow<List<StopwatchCommentEvent>> = pending.asStateFlow()

    fun post(event: StopwatchCommentEvent) = pending.update { it + event }

    /** Marks [event] as handled. */
    fun consume(event: StopwatchCommentEvent) = pending.update { it - event }
}
