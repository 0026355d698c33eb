package app.ui

/**
 * A one-time UI event: a navigation, a dialog, a snackbar, an intent to start. View models send
 * them on a UiEventChannel (for the activity) or an EventHub (for their own screen).
 */
interface StopwatchCommentEvent
