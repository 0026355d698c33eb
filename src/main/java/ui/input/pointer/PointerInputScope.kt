/*
 * Declares what pointer-input code can reach: a view configuration, a suspending block that awaits
 * pointer events, and an event timestamp.
 */
package ui.input.pointer

import C0.v1_2
import W0.c_2

interface PointerInputScope : c_2 {
  val viewConfiguration: v1_2
  
  suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
  
  public fun getEventTimestamp(): Long
}
