package app.ui.login

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.delay

/**
 * Waits three seconds between the two calls to f.
 */
private suspend fun ExtendedFloatingActionButton.shrinkDelay() {
    f(
        3
    )
    delay(
        3000
    )
    f(
        2
    )
}
