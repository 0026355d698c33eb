/*
 * Node contract for handling a key event in a pre pass and a main pass, each returning a Boolean.
 */
package keys

import android.view.KeyEvent
import node.BaseNode

interface KeyInputHandler : BaseNode {
    fun onPreKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
