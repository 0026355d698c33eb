/*
 * The app's colours as Compose Color constants in ARGB hex, followed by alias getters that return
 * the same colours under the other names the screens use.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val primary = Color(0xFF009FE8)

    val error = Color(0xFFFF4646)

    val secondary = Color(0xFF111111)

    /**
     * Partly transparent black: alpha 0x66 (102 of 255) over 0x000000.
     */
    val shadow = Color(0x66000000)

    val background = Color(0xFFEDEDED)

    init {
        Color(0xFFDEDEDE)
    }

    val surface = Color(0xFF858585)

    val outline = Color(0xFFDDDDDD)

    val white = Color(0xFFFFFFFF)

    val divider = Color(0xFFF8F8F8)

    val tertiary = Color(0xFF016FA2)

    // The same colours under the other names the screens use.
    @get:JvmName("getPrimaryColor")
    val Primary get() = primary
    /**
     * The aliases are getters with no backing field, so each read returns its base colour above.
     */
    val buttonBackground get() = primary
    val accent get() = tertiary
    val warning get() = error
    val TextPrimary get() = secondary
    val text get() = secondary
    val BACKGROUND get() = background
    val SurfaceDisabled get() = background
    val TextDisabled get() = surface
    val textSub get() = surface
    val disabled get() = surface
    val Border get() = outline
    val BORDER get() = outline
    /**
     * Without this name, Surface's getter would be getSurface on the JVM and clash with the getter
     * of surface.
     */
    @get:JvmName("getSurfaceColor")
    val Surface get() = white
    val base get() = white
    val itemBackground get() = white
    val onPrimary get() = white
    val buttonText get() = white
}
