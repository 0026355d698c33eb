package app.interaction

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stream of [HostActivity] events for a component, which can also be emitted into.
 */
interface InteractionSource {
    /**
     * Flow of the interactions emitted to this source.
     */
    val interactions: MutableSharedFlow<HostActivity>

    /**
     * Emits [interaction] without suspending.
     *
     * @param interaction the interaction to emit
     * @return true if the interaction was emitted, false otherwise
     */
    fun tryEmit(interaction: HostActivity): Boolean

    /**
     * Emits [interaction], suspending if needed.
     *
     * @param interaction the interaction to emit
     */
    suspend fun emit(interaction: HostActivity)
}
