/*
 * Wraps a native key code, held as a Long, in an inline value class and gathers named constants
 * for the keys the app handles. Each constant comes from keyCodeOf applied to an Android KeyEvent
 * code, except Back, which passes a literal.
 */
package keys

import android.view.KeyEvent
import nativekeys.keyCodeOf

@JvmInline
value class KeyCode(val nativeCode: Long) {
    /**
     * Prints the raw number with a label.
     */
    override fun toString(): String {
        return "Key code: $nativeCode"
    }

    @Suppress("SpellCheckingInspection", "TopLevelPropertyNaming")
    companion object {
        val Back = keyCodeOf(4)

        val DirectionUp = keyCodeOf(KeyEvent.KEYCODE_DPAD_UP)
        val DirectionDown = keyCodeOf(KeyEvent.KEYCODE_DPAD_DOWN)
        val DirectionLeft = keyCodeOf(KeyEvent.KEYCODE_DPAD_LEFT)
        val DirectionRight = keyCodeOf(KeyEvent.KEYCODE_DPAD_RIGHT)
        val DirectionCenter = keyCodeOf(KeyEvent.KEYCODE_DPAD_CENTER)

        val Tab = keyCodeOf(KeyEvent.KEYCODE_TAB)
        val Enter = keyCodeOf(KeyEvent.KEYCODE_ENTER)

        val Escape = keyCodeOf(KeyEvent.KEYCODE_ESCAPE)

        val PageUp = keyCodeOf(KeyEvent.KEYCODE_PAGE_UP)
        val PageDown = keyCodeOf(KeyEvent.KEYCODE_PAGE_DOWN)

        val NumPadEnter = keyCodeOf(KeyEvent.KEYCODE_NUMPAD_ENTER)
    }
}
