/*
 * Two packed modifier values are equal only when their Ints match exactly.
 */
package ui.input.pointer

public fun packedModifiersEqual(a: Int, b: Int): Boolean = a == b
