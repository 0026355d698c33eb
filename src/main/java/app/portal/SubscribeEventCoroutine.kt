package app.portal

import jp.torretro.portal.R
import app.dialog.FileDownloadBottomSheetDialogFragment
import app.dialog.ForceLogoutDialog
import app.ui.StopwatchCommentEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the dialogs of a web screen's own events (downloads, restricted domains) while it is
 * started.
 */
class SubscribeEventCoroutine(
    private val fragment: CommonInjectWebViewFragment<*>,
) {

    suspend operator fun invoke() {
        val viewModel = fragment.webViewModel
        viewModel.events.collect(EventCollector(viewModel, fragment))
    }

    class EventCollector(
        private val viewModel: CommonWebViewViewModel,
        private val fragment: CommonInjectWebViewFragment<*>,
    ) : FlowCollector<List<StopwatchCommentEvent>> {
        override suspend fun emit(value: List<StopwatchCommentEvent>) {
            // Only the first event of each emitted list is handled; consuming it emits the rest.
            val event = value.firstOrNull() ?: return

            // The event is consumed before any dialog is shown. An event type with no branch
            // below is consumed silently.
            viewModel.consume(event)
            val fragmentManager = fragment.activityFragmentManager

            when (event) {
                is FileDownloadEvent.FileDownloadComplete -> {
                    val title = fragment.getString(R.string.fa_exit_dialog_btn_yes_label)
                    // The sheet offers to open or share the downloaded file.
                    FileDownloadBottomSheetDialogFragment.newInstance(event.intent, event.fileName, title)
                        // File dialogs share one tag, and the two domain dialogs share the other.
                        .show(fragmentManager, "I")
                }

                is FileDownloadEvent.FileDownloadStart -> {
                    val title = fragment.getString(R.string.fa_exit_message)
                    FileDownloadBottomSheetDialogFragment.newInstance(null, event.fileName, title)
                        .show(fragmentManager, "I")
                }

                is FileDownloadEvent.RestrictDialog -> {
                    ForceLogoutDialog.newInstance(
                        title = fragment.getString(R.string.fa_permission_required_prompt_title_locationenabl),
                        message = fragment.getString(R.string.fa_enable_location),
                        forceLogout = event.forceLogout
                    ).show(fragmentManager, "a")
                }

                is FileDownloadEvent.Unspecified -> {
                    ForceLogoutDialog.newInstance(
                        title = fragment.getString(R.string.fa_known_name),
                        message = fragment.getString(R.string.fa_camera_needed),
                        forceLogout = false
                    ).show(fragmentManager, "a")
                }

                else -> {}
            }
        }
    }
}
