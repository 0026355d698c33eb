/*
 * Wraps a MainViewModel snackbar message as a StopwatchCommentEvent.
 */
package jp.torretro.portal.presentation

import app.ui.StopwatchCommentEvent

data class SnackBar(
    val snackBarData: MainViewModel.SnackbarMessage,
) : StopwatchCommentEvent
