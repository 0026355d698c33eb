/*
 * Keeps one shared composable lambda that passes the ic_cancel drawable, a "Modal Sheet Close
 * button" label and the palette surface color to C0_2.a, unless a changed-flag check sends it to
 * composer.v() instead.
 */
package app.home.callbacks

import F0.b_2
import Q.C0_2
import T.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.theme.ColorPalette
import jp.torretro.portal.R

object ModalSheetComposables {
    val modalSheetContent = ComposableLambdaImpl(-2007920104, false) { composer: h_2, changed: Int ->
        if ((changed and 0x0b) == 0x02 && composer.r()) {
            composer.v()
        } else {
            C0_2.a(
                b_2.a(R.drawable.ic_cancel, composer),
                "Modal Sheet Close button",
                null,
                ColorPalette.surface,
                composer,
                0xc38,
                0x4,
            )
        }
    }
}
