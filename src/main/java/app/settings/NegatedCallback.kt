/*
 * When invoked, passes the inverse of the stored boolean to callback.
 */
package app.settings

internal class NegatedCallback(private val callback: (Boolean) -> Unit, private val value: Boolean) : Function0<Unit> {
  override fun invoke() = callback(!value)
}
