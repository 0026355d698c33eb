package app.theme

import androidx.compose.ui.unit.sp

/**
 * Text sizes of the Compose screens, in sp, under the names the screens use.
 */
object FontSizes {
    val button = SpacingTokens.spacing14
    val medium = SpacingTokens.spacing16
    val sectionTitle = SpacingTokens.spacing18
    val title = SpacingTokens.spacing20
    val large = SpacingTokens.spacing20
}

/** The body text size. */
object FontSizeTokens {
    val body = SpacingTokens.spacing14
}
