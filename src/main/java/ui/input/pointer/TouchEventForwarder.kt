/*
 * Passes each MotionEvent straight to the node it was built with.
 */
package ui.input.pointer

import android.view.MotionEvent

class TouchEventForwarder(private val node: PointerInputNode) : (MotionEvent) -> Unit {
  override fun invoke(event: MotionEvent) {
    node.onTouchEvent(event)
  }
}
