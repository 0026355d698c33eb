/*
 * Declares conversions of packed Long positions between root and local coordinates.
 */
package ui.input.pointer

interface PositionConverter {
  public fun rootToLocal(value: Long): Long
  
  public fun localToRoot(value: Long): Long
}
