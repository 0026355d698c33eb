package jp.torretro.portal.presentation.stopwatch.comment

import android.os.Bundle
import app.dialog.MeasurementTimeDialog
import app.dialog.PortalErrorDialog
import app.ui.StopwatchCommentEvent
import kotlinx.coroutines.flow.FlowCollector
import stopwatch.comment.ui.ErrorEvent
import stopwatch.comment.ui.FetchErrorEvent
import stopwatch.comment.ui.HeaderUpEventLambda
import stopwatch.comment.ui.MainActivityLambda
import stopwatch.comment.ui.MeasurementTimeEvent
import stopwatch.comment.ui.OnAppearLastItemLambda

// Passes the first pending event on to the view model's event hub and shows the matching dialog
class SubscribeEventCollector(
    private val viewModel: StopwatchCommentInputViewModel,
    private val fragment: StopwatchCommentInputFragment
) : FlowCollector<List<StopwatchCommentEvent>> {

    override suspend fun emit(events: List<StopwatchCommentEvent>) {
        // Only the head of the list is handled; an empty list posts nothing and shows no dialog.
        val event = events.firstOrNull() ?: return
        // The event is posted before any dialog is shown, including event types the branches below
        // ignore.
        viewModel.eventHub.post(event)
        when (event) {
            is ErrorEvent -> {
                // With no current state or no fetch error data, dialogContents stays null and the
                // dialog gets only the portalError.
                val errorData = viewModel.uiState.value?.fetchErrorData
                // The send-time notice string is appended after the error's own message.
                val dialogContents = errorData?.let { error ->
                    val message = error.message + fragment.getString(R.string.error_dialog_measurement_comment_send_time)
                    PortalErrorDialog.DialogContents(
                        title = error.title,
                        message = message,
                        positiveButtonTitle = fragment.getString(R.string.common_retry),
                        negativeButtonTitle = fragment.getString(R.string.common_cancel),
                        positiveButtonEvent = OnAppearLastItemLambda(viewModel, 0),
                        negativeButtonEvent = HeaderUpEventLambda(fragment, 0)
                    )
                }
                // The tags "a" and "b1" identify these dialogs in the activity's fragment manager.
                PortalErrorDialog.newInstance(event.portalError, dialogContents = dialogContents)
                    .show(fragment.activityFragmentManager, "a")
            }
            is FetchErrorEvent -> {
                // This branch reads postErrorData; when it is null, dialogContents is null as
                // well.
                val errorData = viewModel.uiState.value?.postErrorData
                val dialogContents = errorData?.let { error ->
                    val message = fragment.getString(R.string.common_ok)
                    // Only a positive button is given, labelled with the common OK string.
                    PortalErrorDialog.DialogContents(
                        title = error.title,
                        message = error.message,
                        positiveButtonTitle = message
                    )
                }
                PortalErrorDialog.newInstance(event.portalError, dialogContents = dialogContents)
                    .show(fragment.activityFragmentManager, "a")
            }
            is MeasurementTimeEvent -> {
                val time = event.measurementTime
                val integrationTime = time.integrationTime
                val measurementTime = time.measurementTime
                // A zero integrationTime selects the single-time text; any other value puts both
                // times into the integration text.
                val message = if (integrationTime == 0L) {
                    fragment.requireContext().getString(R.string.measurement_time_dialog_time, measurementTime.toString())
                } else {
                    fragment.requireContext().getString(R.string.measurement_time_dialog_integration_time, integrationTime, measurementTime)
                }
                val dialog = MeasurementTimeDialog(MainActivityLambda(fragment, 0))
                val bundle = Bundle()
                // The dialog receives the message only through this argument key, so the key must
                // match what the dialog reads.
                bundle.putString("key_measurement_time", message)
                dialog.arguments = bundle
                dialog.show(fragment.activityFragmentManager, "b1")
            }
        }
    }
}
