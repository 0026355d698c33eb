/*
 * Holds one b0.a_2 built from DividerItem with key 835690402 and false. It is created once with
 * the object and shared by every caller.
 */
package app.stopwatch.learningsubject

import Q.T_2

object LearningSubjectSingletons {

    @JvmField
    val itemContent: b0.a_2 = b0.a_2(835690402, false, DividerItem)

    /** Draws a divider as a list item. */
    object DividerItem : (G.b_2, T.h_2, Int) -> Unit {
        override fun invoke(scope: G.b_2, composer: T.h_2, changed: Int) {
            // Passes only when 16 is the only bit of 0x51 that is set. For example, changed = 16
            // or 18 passes, while 17 fails.
            if ((changed and 0x51) == 16 && composer.r()) {
                composer.v()
            } else {
                T_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
            }
        }
    }
}
