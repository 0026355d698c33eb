/*
 * Holds one shared value, buttonStyle, built once by b0.a_2 from ButtonContent, a stateless
 * three-argument function object whose invoke never reads its button argument and either makes a
 * single p2_2.b call, with ColorPalette.error among its arguments, or calls composer.v().
 */
package app.walkthrough

import A1.g_2
import F.O_2
import I0.y_2
import Q.p2_2
import Q.q2_2
import Q.r2
import T.h_2
import app.theme.ColorPalette

/**
 * Holder of the composable content of a button.
 */
object ButtonStyleHolder {

    val buttonStyle = b0.a_2(1634713397, false, ButtonContent)

    object ButtonContent : Function3<O_2, h_2, Int, Unit> {

        // Takes the p2_2.b branch when changed masked by 0x51 differs from 0x10 or composer.r()
        // returns false. For example, 0x11 masks to 0x11 and goes straight to p2_2.b, while 0x10
        // and 0x12 both mask to 0x10 and leave the choice to composer.r().
        override fun invoke(button: O_2, composer: h_2, changed: Int) {

            // draws the text unless the composer may skip it
            if ((changed and 0x51) != 0x10 || !composer.r()) {
                p2_2.b(
                    g_2.j(2132017580, composer),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    null,
                    y_2.a(
                        (composer.A(r2.b) as q2_2).k,
                        ColorPalette.error,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777214
                    ),
                    composer,
                    0,
                    3072,
                    57342
                )
            } else {
                composer.v()
            }
        }
    }
}
