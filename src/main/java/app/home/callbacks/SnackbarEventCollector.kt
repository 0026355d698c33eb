/*
 * Shows each snackbar event from the home view model as a Material snackbar on the fragment's
 * compose view. Only the first message of an event is used, and an event is dropped while an
 * earlier snackbar is still visible. collect suspends while the flow is collected, so it must run
 * in a coroutine.
 */
package app.home.callbacks

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import jp.torretro.portal.R
import jp.torretro.portal.presentation.home.HomeFragment

class SnackbarEventCollector(
    private val fragment: HomeFragment,
) {
    suspend fun collect() {
        val viewModel = fragment.mainViewModel

        viewModel.snackbarState.collect { event ->
            val message = event.messages.firstOrNull() ?: return@collect

            // Skip while the previous snackbar is still shown
            if (fragment.snackbar?.isShown == true) return@collect

            val content = fragment.getString(message.textResId)
            val composeView = fragment.binding.composeView

            val snackbar = Snackbar.make(composeView, content, Snackbar.LENGTH_LONG).apply {
                setBackgroundTint(ContextCompat.getColor(context, R.color.snackbar_background))

                setTextColor(ContextCompat.getColor(context, R.color.snackbar_text))
                setActionTextColor(ContextCompat.getColor(context, R.color.snackbar_text))

                // The close action is added only when the message carries an action, and tapping
                // it runs that action.
                message.action?.let { action ->
                    setAction(R.string.common_close) { action() }
                }

                show()
                addCallback(SnackbarDismissCallback(viewModel, message))
            }
            // Keeping this instance is what lets the isShown check above skip later events while
            // it stays visible.
            fragment.snackbar = snackbar
        }
    }
}
