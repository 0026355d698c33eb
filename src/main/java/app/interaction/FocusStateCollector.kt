/*
 * Turns the interaction stream into a focused flag: each Focus stays in a list until an Unfocus
 * naming it removes it, and the flag is true while any remain.
 */
package app.interaction

import androidx.compose.runtime.MutableState

class FocusStateCollector(
    val interactionSource: InteractionSource,
    val focusedState: MutableState<Boolean>
) {

    internal suspend fun collect() {
        val focuses = mutableListOf<Focus>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is Focus -> {
                    focuses.add(interaction)
                }
                is Unfocus -> focuses.remove(interaction.focus)
            }
            focusedState.value = focuses.isNotEmpty()
        }
    }
}
