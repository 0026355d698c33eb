/*
 * Declares a pointer-input handler that can also be told to reset.
 */
package ui.input.pointer

import B0.c0_2

interface PointerInputEventHandler : c0_2 {
  public fun onPointerInputReset()
}
