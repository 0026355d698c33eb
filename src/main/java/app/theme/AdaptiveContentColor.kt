package app.theme

import F.Z_2

import Q.A_2

import S.h_2
import S.p_2
import S.q_2

import androidx.compose.runtime.Composable

object AdaptiveContentColor : p_2 {
    @Composable
    override fun a(): h_2 {
        val bg = A_2.a_5.current.d()
        // A Z_2.u value of exactly 0.5 falls through to q_2.c.
        return if (Z_2.u(bg) > 0.5) q_2.b else q_2.c
    }

    @Composable
    override fun b(): Long {
        val bg = A_2.a_5.current.d()
        // The computed value is discarded, and the background color itself is returned.
        Z_2.u(bg)
        return bg
    }
}
