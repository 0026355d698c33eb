/*
 * Forwards each lifecycle event of the current LifecycleOwner to block while this composable stays
 * in composition.
 */
package app.portal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * 현재 LifecycleOwner의 Lifecycle 이벤트를 [block]으로 전달한다.
 */
@Composable
fun ObserveViewModelEffect(
    block: (Lifecycle.Event) -> Unit = {},
) {
    // Lets the observer call the latest block without re-registering when only the lambda changes.
    val currentBlock = rememberUpdatedState(block)
    val owner = LocalLifecycleOwner.current

    // A new owner removes the observer from the old lifecycle and registers it on the new one.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> currentBlock.value(event) }
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
