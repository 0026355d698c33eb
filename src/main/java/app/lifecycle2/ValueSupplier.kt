/*
 * Combines a_2 and ValueHolder, adding an argument-free get returning V.
 */
package app.lifecycle2

import c9.a_2

interface ValueSupplier<V> : a_2<V>, ValueHolder<V> {

    fun get(): V
}
