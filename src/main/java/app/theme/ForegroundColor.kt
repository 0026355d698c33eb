/*
 * Gives ripples a fixed look that does not depend on context. The ripple color and the
 * light-or-dark alpha choice both come from ColorPalette.surface, checked against luminance 0.5,
 * rather than from LocalContentColor.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import androidx.compose.runtime.Composable

object ForegroundColor : RippleTheme {
    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val bg = ColorPalette.surface
        return RippleTheme.defaultRippleAlpha(bg, lightTheme = bg.luminance() > 0.5)
    }

    @Composable
    override fun defaultColor(): Color {
        val bg = ColorPalette.surface
        bg.luminance()
        return bg
    }
}
