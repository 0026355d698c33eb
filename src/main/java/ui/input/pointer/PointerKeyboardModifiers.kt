/*
 * Wraps a packed Int as its own type, usually without allocating.
 */
package ui.input.pointer

import kotlin.jvm.JvmInline

@JvmInline
value class PointerKeyboardModifiers(
  val packedValue: Int,
)
