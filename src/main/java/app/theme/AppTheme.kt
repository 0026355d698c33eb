package app.theme

import android.content.res.Configuration

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The app's Material theme: its colours, the navigation bar's type styles and the button shapes.
 */
object ThemeWrapper {
    @JvmField
    val themeColors = lightColors(
        primary = ColorPalette.primary,
        primaryVariant = ColorPalette.primary,
        secondary = ColorPalette.background,
        background = Color.White,
        surface = Color.White,
    )

    // The light colour scheme is applied whatever darkTheme says.
    @JvmStatic
    @Composable
    fun AppTheme(
        darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES,
        content: @Composable () -> Unit
    ) {
        // The same three objects are passed on every call, so recomposition always sees identical
        // theme instances.
        MaterialTheme(themeColors, NavBarTheme.navBarTheme, ButtonPaddings.buttonPadding, content)
    }
}
