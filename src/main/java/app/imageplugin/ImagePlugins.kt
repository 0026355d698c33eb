package app.imageplugin

import m0.d_2
import p0.c_2
import T.h_2

/**
 * Only Transformer plugins take part; the other kinds in the list are ignored. An empty list
 * returns this unchanged.
 */
fun c_2.applyImagePlugins(
    imagePlugins: List<ImagePlugin>,
    key: d_2,
    composer: h_2
): c_2 {

    composer.e(1134167668)

    // Each transformer replaces the current value; the last one wins.
    val result = imagePlugins
        .filterIsInstance<ImagePlugin.Transformer>()
        .fold(this) { painter, transformer ->
            transformer.transform()
        }

    composer.F()

    return result
}
