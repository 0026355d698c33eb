package app.event

import app.ui.StopwatchCommentEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The app-wide event channel: view models send events here and PortalMainActivity handles them
 * (navigation, intents, snackbars, dialogs). Events wait in [events] until a collector consumes them,
 * so none is lost while no screen is started.
 */
class UiEventChannel {
    private val pending = MutableStateFlow<List<StopwatchCommentEvent>>(emptyList())

    /** The events not yet handled, oldest first. */
    val events: StateFlow<List<StopwatchCommentEvent>> = pending.asStateFlow()

    fun send(event: StopwatchCommentEvent) = pending.update { it + event }

    /** Marks [event] as handled. */
    fun consume(event: StopwatchCommentEvent) = pending.update { it - event }
}
