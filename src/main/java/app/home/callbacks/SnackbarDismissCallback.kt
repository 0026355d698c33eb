/*
 * Removes a snackbar's message from the main view model's shared snackbar state once it is
 * dismissed, whatever the dismiss reason.
 */
package app.home.callbacks

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import jp.torretro.portal.presentation.MainViewModel

internal class SnackbarDismissCallback(
    private val owner: MainViewModel,
    private val snackBarData: MainViewModel.SnackbarMessage
) : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
    override fun onDismissed(snackbar: Snackbar?, dismissEvent: Int) {
        val snackbarState = owner.snackbarState
        // Drop the shown message from the queue, retrying until the state swap succeeds.
        do {
            // The state is read again on each attempt, so a retry filters the newest queue and not
            // a stale one.
            val value = snackbarState.value
            val event = value
            val messages: List<MainViewModel.SnackbarMessage> = event.messages
            val list = ArrayList<MainViewModel.SnackbarMessage>()
            for (message: MainViewModel.SnackbarMessage in messages) {
                // Every message equal to the shown one is dropped, so duplicates go too, and the
                // rest keep their order.
                if (message != snackBarData) {
                    list.add(message)
                }
            }
        } while (!snackbarState.compareAndSet(value, event.copy(messages = list)))
    }
}
