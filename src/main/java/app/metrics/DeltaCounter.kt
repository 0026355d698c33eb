/*
 * Holds one mutable count that starts at zero, in a data class.
 */
package app.metrics

internal data class DeltaCounter (var count: Int = 0) {}
