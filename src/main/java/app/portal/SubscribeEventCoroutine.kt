package app.portal

import jp.torretro.portal.R
import app.databinding.ViewBindingHolder
import app.dialog.AlertMessageDialog
import app.dialog.ForceLogoutDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SubscribeEventCoroutine<B : ViewBindingHolder>(
    private val fragment: CommonInjectWebViewFragment<B>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getWebViewModel()
        val collector = EventCollector<List<CustomTabsEvent>>(
            viewModel = viewModel,
            fragment = fragment
        )

        viewModel.events.flow.collect(collector)
    }

    class EventCollector<T>(
        private val viewModel: CommonWebViewViewModel,
        private val fragment: CommonInjectWebViewFragment<*>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val list = value as List<*>
            // Only the first event of each emitted list is handled. An empty list does nothing.
            val event = list.firstOrNull() as CustomTabsEvent?

            if (event != null) {
                // The event is consumed before any dialog is shown. An event type with no branch
                // below is consumed silently.
                viewModel.eventDispatcher.consume(event)

                when {
                    event is FileDownloadEvent.FileDownloadComplete -> {
                        val title = fragment.getString(R.string.fa_exit_dialog_btn_yes_label)
                        val dialog = AlertMessageDialog.newInstance(null, event.intent, title)
                        // File dialogs share one tag, and the two logout dialogs share the other.
                        dialog.show(fragment.getActivityFragmentManager(), "I")
                    }

                    event is FileDownloadEvent.FileDownloadStart -> {
                        val title = fragment.getString(R.string.fa_exit_message)
                        val dialog = AlertMessageDialog.newInstance(event.detail, event.fileName, title)
                        dialog.show(fragment.getActivityFragmentManager(), "I")
                    }

                    event is FileDownloadEvent.RestrictDialog -> {
                        ForceLogoutDialog.newInstance(
                            title = fragment.getString(R.string.fa_permission_required_prompt_title_locationenabl),
                            message = fragment.getString(R.string.fa_enable_location),
                            forceLogout = event.forceLogout
                        ).show(fragment.getActivityFragmentManager(), "a")
                    }

                    event is FileDownloadEvent.Unspecified -> {
                        ForceLogoutDialog.newInstance(
                            title = fragment.getString(R.string.fa_known_name),
                            message = fragment.getString(R.string.fa_camera_needed),
                            forceLogout = false
                        ).show(fragment.getActivityFragmentManager(), "a")
                    }
                }
            }
        }
    }
}
