/*
 * Builds the text styles for navigation bar labels and bundles them into navBarTheme. Every label
 * uses ColorPalette.secondary, navFontFamily and the same two trailing arguments, 3 and 16744408.
 * The labels differ only in the SpacingTokens value and the x_2 member passed.
 */
package app.theme

import D9.f_2

import I0.y_2

import N0.o_2
import N0.x_2

import Q.q2_2

object NavBarTheme {
    private val navFontFamily = o_2(
        listOf(
            f_2.a(2131296257, null, 14),
            f_2.a(2131296256, x_2.v, 12)
        )
    )

    private val selectedLabel = y_2(
        ColorPalette.secondary,
        SpacingTokens.spacing20,
        x_2.u,
        navFontFamily,
        3,
        16744408
    )

    private val selectedLabelSmall = y_2(
        ColorPalette.secondary,
        SpacingTokens.spacing18,
        x_2.u,
        navFontFamily,
        3,
        16744408
    )

    private val defaultLabel = y_2(
        ColorPalette.secondary,
        SpacingTokens.spacing16,
        x_2.f,
        navFontFamily,
        3,
        16744408
    )

    private val defaultLabelSmall = y_2(
        ColorPalette.secondary,
        SpacingTokens.spacing14,
        x_2.f,
        navFontFamily,
        3,
        16744408
    )

    private val disabledLabel = y_2(
        ColorPalette.secondary,
        SpacingTokens.spacing12,
        x_2.e,
        navFontFamily,
        3,
        16744408
    )

    private val unselectedLabel = y_2(
        ColorPalette.secondary,
        SpacingTokens.spacing14,
        x_2.v,
        navFontFamily,
        3,
        16744408
    )

    /**
     * Arguments are not in declaration order: unselectedLabel is passed fifth and disabledLabel
     * sixth, so reordering them swaps the slots those styles fill.
     */
    @JvmField
    val navBarTheme = q2_2(
        selectedLabel,
        selectedLabelSmall,
        defaultLabel,
        defaultLabelSmall,
        unselectedLabel,
        disabledLabel,
        8697
    )
}
