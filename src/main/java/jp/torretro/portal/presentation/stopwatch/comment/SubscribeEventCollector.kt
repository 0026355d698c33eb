package jp.torretro.portal.presentation.stopwatch.comment

import android.os.Bundle
import app.dialog.MeasurementTimeDialog
import app.dialog.PortalErrorDialog
import app.ui.StopwatchCommentEvent
import jp.torretro.portal.R
import kotlinx.coroutines.flow.FlowCollector
import stopwatch.comment.ui.ErrorEvent
import stopwatch.comment.ui.FetchErrorEvent
import stopwatch.comment.ui.MeasurementTimeEvent

// Handles the first pending event of the view model's event hub: consumes it and shows the
// matching dialog.
class SubscribeEventCollector(
    private val viewModel: StopwatchCommentInputViewModel,
    private val fragment: StopwatchCommentInputFragment
) : FlowCollector<List<StopwatchCommentEvent>> {

    override suspend fun emit(value: List<StopwatchCommentEvent>) {
        // Only the head of the list is handled; consuming it emits the rest.
        val event = value.firstOrNull() ?: return
        viewModel.eventHub.consume(event)
        when (event) {
            is ErrorEvent -> {
                // With no current state or no fetch error data, dialogContents stays null and the
                // dialog gets only the portalError.
                val errorData = viewModel.uiState.value?.fetchErrorData
                // The send-time notice string is appended after the error's own message. Retry
                // reads the stopwatch and the report again; cancel leaves the registration.
                val dialogContents = errorData?.let { error ->
                    val message = error.message + fragment.getString(R.string.error_dialog_measurement_comment_send_time)
                    PortalErrorDialog.DialogContents(
                        title = error.title,
                        message = message,
                        positiveButtonTitle = fragment.getString(R.string.common_retry),
                        negativeButtonTitle = fragment.getString(R.string.common_cancel),
                        positiveButtonEvent = { viewModel.getStopwatchEntity() },
                        negativeButtonEvent = { fragment.cancelRegistration() }
                    )
                }
                // The tags "a" and "b1" identify these dialogs in the activity's fragment manager.
                PortalErrorDialog.PortalErrorDialogFactory.create(event.portalError, dialogContents = dialogContents)
                    .show(fragment.activityFragmentManager, "a")
            }
            is FetchErrorEvent -> {
                // This branch reads postErrorData; when it is null, dialogContents is null as
                // well. Only a positive button is given, labelled with the common OK string.
                val errorData = viewModel.uiState.value?.postErrorData
                val dialogContents = errorData?.let { error ->
                    PortalErrorDialog.DialogContents(
                        title = error.title,
                        message = error.message,
                        positiveButtonTitle = fragment.getString(R.string.common_ok)
                    )
                }
                PortalErrorDialog.PortalErrorDialogFactory.create(event.portalError, dialogContents = dialogContents)
                    .show(fragment.activityFragmentManager, "a")
            }
            is MeasurementTimeEvent -> {
                // A zero integrationTime selects the single-time text; any other value puts both
                // times into the integration text.
                val message = if (event.integrationTime == 0L) {
                    fragment.requireContext().getString(R.string.measurement_time_dialog_time, event.measurementTime.toString())
                } else {
                    fragment.requireContext().getString(
                        R.string.measurement_time_dialog_integration_time,
                        event.integrationTime.toString(),
                        event.measurementTime.toString()
                    )
                }
                // Leaving the dialog cancels the registration (the time cannot be registered).
                val dialog = MeasurementTimeDialog { fragment.cancelRegistration() }
                // The dialog receives the message only through this argument key.
                dialog.arguments = Bundle().apply { putString("key_measurement_time", message) }
                dialog.show(fragment.activityFragmentManager, "b1")
            }
        }
    }
}
