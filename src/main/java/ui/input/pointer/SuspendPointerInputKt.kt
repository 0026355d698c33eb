/*
 * Offers an empty pointer-input element, and a Modifier extension that appends a
 * SuspendPointerInputElement. That element carries the given key and runs the given handler in a
 * PointerInputScope.
 */
package ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

val emptyPointerInputElement: PointerInputElement = PointerInputElement(emptyList(), null)

fun Modifier.suspendPointerInput(key: Any?, pointerInputHandler: (suspend PointerInputScope.() -> Unit)): Modifier = this.then(
      SuspendPointerInputElement(
      key,
      
      pointerInputHandler = pointerInputHandler,
      
   ),
  )
