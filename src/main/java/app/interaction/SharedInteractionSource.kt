/*
 * Implements InteractionSource over one MutableSharedFlow that both emit paths write into and
 * every collector reads from.
 */
package app.interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedInteractionSource : InteractionSource {
    /**
     * Replay is zero, so collectors see only later interactions; with DROP_OLDEST a full buffer
     * evicts its oldest entry, so emit never suspends and tryEmit never fails.
     */
    val interactions0 = MutableSharedFlow<HostActivity>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val interactions: MutableSharedFlow<HostActivity>
        get() = interactions0

    override fun tryEmit(interaction: HostActivity): Boolean = interactions0.tryEmit(interaction)

    override suspend fun emit(interaction: HostActivity) {
        interactions0.emit(interaction)
    }
}
