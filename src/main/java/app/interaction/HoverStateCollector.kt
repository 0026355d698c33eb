/*
 * Derives a hovered flag from the interaction stream: every HoverEnter is tracked until the
 * HoverExit naming it arrives, so overlapping hovers keep the flag true until the last one exits.
 */
package app.interaction

import androidx.compose.runtime.MutableState

class HoverStateCollector(
    val interactionSource: InteractionSource,
    val hoveredState: MutableState<Boolean>
) {
    internal suspend fun collect() {
        val hovers = mutableListOf<HoverEnter>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is HoverEnter -> {
                    hovers.add(interaction)
                }
                is HoverExit -> hovers.remove(interaction.enter)
            }
            hoveredState.value = hovers.isNotEmpty()
        }
    }
}
