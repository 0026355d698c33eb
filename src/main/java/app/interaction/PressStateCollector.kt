/*
 * Derives a pressed flag from the interaction stream: each Press stays tracked until a
 * PressRelease or PressCancel naming it arrives, and the flag is rewritten after every
 * interaction, true while any press remains.
 */
package app.interaction

import androidx.compose.runtime.MutableState

class PressStateCollector(
    val interactionSource: InteractionSource,
    val pressedState: MutableState<Boolean>
) {
    internal suspend fun collect() {
        val presses = mutableListOf<Press>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is Press -> {
                    presses.add(interaction)
                }
                is PressRelease -> presses.remove(interaction.press)
                is PressCancel -> presses.remove(interaction.press)
            }
            pressedState.value = presses.isNotEmpty()
        }
    }
}
