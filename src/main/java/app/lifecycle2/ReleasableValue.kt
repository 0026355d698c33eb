/*
 * Combines p_2 and ValueHolder over value type V, adding release.
 */
package app.lifecycle2

import c9.p_2

interface ReleasableValue<D, E, V> : p_2<D, E, V>, ValueHolder<V> {

    fun release()
}
