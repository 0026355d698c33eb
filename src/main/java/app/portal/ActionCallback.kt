/*
 * Wraps an optional callback as a function; a null callback does nothing.
 */
package app.portal

class ActionCallback(
    private val onAction: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onAction?.invoke()
    }
}
