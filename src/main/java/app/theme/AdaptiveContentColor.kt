/*
 * Supplies ripple styling that follows whatever LocalContentColor is in effect where it is read.
 * The ripple is drawn in that color, and the light or dark alpha set is picked from that color's
 * luminance.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import androidx.compose.runtime.Composable

object AdaptiveContentColor : RippleTheme {
    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val bg = LocalContentColor.current
        // A luminance of exactly 0.5 counts as a dark background.
        return RippleTheme.defaultRippleAlpha(bg, lightTheme = bg.luminance() > 0.5)
    }

    @Composable
    override fun defaultColor(): Color {
        val bg = LocalContentColor.current
        bg.luminance()
        return bg
    }
}
