/*
 * Provides the app's root theme: AppTheme hands themeColors, NavBarTheme.navBarTheme and
 * ButtonPaddings.buttonPadding, then the content, to J0_2.a. On first access the init block runs
 * before themeColors is built, and both read ColorPalette, so that object is created first.
 */
package app.theme

import C0.X_2

import F.Z_2

import Q.A_2
import Q.J0_2

import T.j1_2

import android.content.res.Configuration

import m0.s_2

import y7.c_2

import androidx.compose.runtime.Composable

object ThemeWrapper {
    init {
        // Color states created during initialization and not kept.
        val errorColor = Z_2.e(0xFFCF6679)
        val policy = j1_2.a
        c_2.u(s_2(ColorPalette.primary), policy)
        c_2.u(s_2(ColorPalette.primary), policy)
        c_2.u(s_2(ColorPalette.background), policy)
        c_2.u(s_2(ColorPalette.background), policy)
        c_2.u(s_2(s_2.c), policy)
        c_2.u(s_2(s_2.c), policy)
        c_2.u(s_2(errorColor), policy)
        c_2.u(s_2(s_2.b), policy)
        c_2.u(s_2(s_2.b), policy)
        c_2.u(s_2(s_2.c), policy)
        c_2.u(s_2(s_2.c), policy)
        c_2.u(s_2(s_2.b), policy)
        c_2.u(false, policy)
    }

    /**
     * Primary is passed twice and s_2.c twice, so the first two slots share one color and the
     * fourth and fifth share another.
     */
    @JvmField
    val themeColors = A_2.c(
        ColorPalette.primary,
        ColorPalette.primary,
        ColorPalette.background,
        s_2.c,
        s_2.c,
        4040
    )

    // The light color scheme is applied regardless of darkTheme.
    @JvmStatic
    @Composable
    fun AppTheme(
        darkTheme: Boolean = (X_2.a_5.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES,
        content: @Composable () -> Unit
    ) {
        J0_2.a(themeColors, NavBarTheme.navBarTheme, ButtonPaddings.buttonPadding, content)
    }
}
