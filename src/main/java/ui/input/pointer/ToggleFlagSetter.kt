/*
 * Sets the attached node's enabled flag to the given value; with no node attached, the call does
 * nothing.
 */
package ui.input.pointer

class ToggleFlagSetter : (Boolean) -> Unit {
  var pointerInputNode: PointerInputNode? = null
  
  override fun invoke(value: Boolean) {
    val node = pointerInputNode
    if (node == null) return
    node.enabled = value
    return
  }
}
