/*
 * Combines l and ValueHolder over value type V, adding reset.
 */
package app.lifecycle2

import c9.l

interface ResettableSource<T, V> : l<T, V>, ValueHolder<V> {

    fun reset()
}
