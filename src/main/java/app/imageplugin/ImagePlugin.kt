/*
 * Marker type with four single-method subtypes. Three return a next plugin, and only Resolver's
 * may be null; Transformer yields the value that applyImagePlugins keeps.
 */
package app.imageplugin

import p0.c_2

interface ImagePlugin {

    fun interface Resolver : ImagePlugin {
        fun next(): ImagePlugin?
    }

    fun interface Wrapper : ImagePlugin {
        fun next(): ImagePlugin
    }

    fun interface Transformer : ImagePlugin {
        fun transform(): c_2
    }

    fun interface Chainer : ImagePlugin {
        fun next(): ImagePlugin
    }

}
