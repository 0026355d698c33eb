package app.theme

import F.Z_2

import S.h_2
import S.p_2
import S.q_2

import androidx.compose.runtime.Composable

object ForegroundColor : p_2 {
    @Composable
    override fun a(): h_2 {
        // Reads the fixed surface color, so unlike AdaptiveContentColor the result never depends
        // on composition state.
        val bg = ColorPalette.surface
        return if (Z_2.u(bg) > 0.5) q_2.b else q_2.c
    }

    @Composable
    override fun b(): Long {
        val bg = ColorPalette.surface
        Z_2.u(bg)
        return bg
    }
}
