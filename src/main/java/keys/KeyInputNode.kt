/*
 * Modifier chain node that passes both key event passes to optional callbacks, wrapping each event
 * in KeyEventWrapper. A pass with no callback set returns false.
 */
package keys

import android.view.KeyEvent
import ui.ModifierChain

class KeyInputNode() : ModifierChain.Node(), KeyInputHandler {
    var preKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null
    var keyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    override fun onPreKeyEvent(event: KeyEvent): Boolean =
        preKeyEventCallback?.invoke(KeyEventWrapper(event)) ?: false

    override fun onKeyEvent(event: KeyEvent): Boolean =
        keyEventCallback?.invoke(KeyEventWrapper(event)) ?: false
}
