package app.ui.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Extends the FAB, waits three seconds, then shrinks it.
 */
internal suspend fun ExtendedFloatingActionButton.shrinkDelay() {
    extend()
    delay(
        3000
    )
    shrink()
}

/**
 * Runs shrinkDelay on [fab] in this owner's lifecycle scope while it is at least started.
 */
@Suppress("DEPRECATION")
fun LifecycleOwner.launchShrinkDelay(fab: ExtendedFloatingActionButton): Job =
    lifecycleScope.launchWhenStarted { fab.shrinkDelay() }
