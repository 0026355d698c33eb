/*
 * Wraps a no-argument action as an object implementing the function type.
 */
package jp.torretro.portal.presentation.stopwatch.learningsubject

internal class UnitActionWrapper(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
