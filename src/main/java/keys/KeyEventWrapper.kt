/*
 * Wraps an Android KeyEvent in an inline value class and prints it with a label.
 */
package keys

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
