/*
 * Most names here are aliases of four base entries (XSmall, Small, Medium, XLarge), so changing a
 * base value moves every alias set from it.
 */
package app.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing and padding of the Compose screens, in dp, under the names the screens use.
 */
object SpacingDimens {
    val noSpacing = 0.dp
    val spacingXXSmall = 2.dp
    val XSmall = 4.dp
    val spacingXSmall = XSmall
    val labelGap = XSmall
    val textSpacing = XSmall
    val Small = 8.dp
    val spacingSmall = Small
    val smallSpacing = Small
    val spacing = Small
    val defaultSpacing = Small
    val gutter = Small
    val iconSpacing = Small
    val commentCountTopMargin = Small
    /**
     * cardPadding and spacingD are separate 12.dp literals, so changing one leaves the other as it
     * is.
     */
    val cardPadding = 12.dp
    val spacingD = 12.dp
    val Medium = 16.dp
    /**
     * Without the rename, medium and Medium would both compile to a getMedium getter and clash on
     * the JVM.
     */
    @get:JvmName("getMediumSpacing")
    val medium = Medium
    val spacingMedium = Medium
    val contentPadding = Medium
    val edgePadding = Medium
    val horizontalPadding = Medium
    val bottomPadding = Medium
    val buttonSpacing = Medium
    val marginTop = Medium
    val spacerHeight = Medium
    val commentCountEndMargin = Medium
    val spacingF = 20.dp
    val XLarge = 24.dp
    val spacingLarge = XLarge
    val sectionSpacing = XLarge
    val headerSpacing = XLarge
    val XXLarge = 32.dp
    val XXXLarge = 40.dp
}
