/*
 * Six text styles share one regular-and-bold font family and are packed into a Material Typography
 * at h1–h4 and body1–body2. ThemeWrapper.AppTheme passes it to MaterialTheme, so any composable
 * reading MaterialTheme.typography gets these styles.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import jp.torretro.portal.R

object NavBarTheme {
    /**
     * The second font entry is the bold one, the weight unselectedLabel uses.
     */
    private val navFontFamily = FontFamily(
        listOf(
            Font(R.font.portal_regular),
            Font(R.font.portal_bold, FontWeight.Bold)
        )
    )

    /**
     * All six labels share the color and the font family. Only the size token and the weight
     * differ.
     */
    private val selectedLabel = TextStyle(
        color = ColorPalette.secondary,
        fontSize = SpacingTokens.spacing20,
        fontWeight = FontWeight.Bold,
        fontFamily = navFontFamily
    )

    /**
     * At 18 sp, one token below selectedLabel's 20 sp.
     */
    private val selectedLabelSmall = TextStyle(
        color = ColorPalette.secondary,
        fontSize = SpacingTokens.spacing18,
        fontWeight = FontWeight.Bold,
        fontFamily = navFontFamily
    )

    /**
     * The family has no Medium entry, so this weight resolves to one of its two fonts.
     */
    private val defaultLabel = TextStyle(
        color = ColorPalette.secondary,
        fontSize = SpacingTokens.spacing16,
        fontWeight = FontWeight.Medium,
        fontFamily = navFontFamily
    )

    private val defaultLabelSmall = TextStyle(
        color = ColorPalette.secondary,
        fontSize = SpacingTokens.spacing14,
        fontWeight = FontWeight.Medium,
        fontFamily = navFontFamily
    )

    /**
     * As body2 this is the style of ProgressCircle's duration text: 12 sp, normal weight.
     */
    private val disabledLabel = TextStyle(
        color = ColorPalette.secondary,
        fontSize = SpacingTokens.spacing12,
        fontWeight = FontWeight.Normal,
        fontFamily = navFontFamily
    )

    /**
     * The same 14 sp as defaultLabelSmall; only the Bold weight sets it apart.
     */
    private val unselectedLabel = TextStyle(
        color = ColorPalette.secondary,
        fontSize = SpacingTokens.spacing14,
        fontWeight = FontWeight.Bold,
        fontFamily = navFontFamily
    )

    /**
     * Slots not named here, such as button, caption and h5, keep Typography's defaults.
     */
    @JvmField
    val navBarTheme = Typography(
        h1 = selectedLabel,
        h2 = selectedLabelSmall,
        h3 = defaultLabel,
        h4 = defaultLabelSmall,
        body1 = unselectedLabel,
        body2 = disabledLabel
    )
}
