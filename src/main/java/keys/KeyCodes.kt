/*
 * Gives a plain Int value its own type through an inline value class.
 */
package keys

@JvmInline
value class KeyCodes(val value: Int)
