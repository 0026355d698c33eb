/*
 * Holds the app's color constants, each created once from an ARGB literal on first use of the
 * object. All of them go through Z_2.e with 0xFF alpha, except shadow, which uses Z_2.d with
 * partial alpha.
 */
package app.theme

import F.Z_2

object ColorPalette {
    @JvmField
    val primary = Z_2.e(0xFF009FE8)

    @JvmField
    val error = Z_2.e(0xFFFF4646)

    @JvmField
    val secondary = Z_2.e(0xFF111111)

    @JvmField
    val shadow = Z_2.d(0x66000000)

    @JvmField
    val background = Z_2.e(0xFFEDEDED)

    init {
        Z_2.e(0xFFDEDEDE)
    }

    @JvmField
    val surface = Z_2.e(0xFF858585)

    @JvmField
    val outline = Z_2.e(0xFFDDDDDD)

    @JvmField
    val white = Z_2.e(0xFFFFFFFF)

    @JvmField
    val divider = Z_2.e(0xFFF8F8F8)

    @JvmField
    val tertiary = Z_2.e(0xFF016FA2)
}
