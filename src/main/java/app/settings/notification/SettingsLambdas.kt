/*
 * Holds two composable item lambdas, each wrapped in b0.a_2 with its own integer key and false,
 * that draw SettingsItems.TitleWithDescription from a pair of string resources read through
 * A1.g_2.j. Both share the same branching.
 */
package app.settings.notification

object SettingsLambdas {
    // Lazy list item content showing two string resources.
    @JvmField
    val `lambda-1`: b0.a_2 = b0.a_2(
        -1_931_266_038,
        false,
        { _: G.b_2, composer: T.h_2, changed: Int ->
            val changedBits = changed and 0x51
            // Draws when changed masked with 0x51 is anything but 16, or composer.r() is false;
            // changed 0x10 with r() true calls composer.v() instead.
            if (changedBits != 16 || !composer.r()) {
                SettingsItems.TitleWithDescription(
                    A1.g_2.j(2_132_017_518, composer),
                    A1.g_2.j(2_132_017_520, composer),
                    composer,
                    0,
                    0,
                )
            } else {
                composer.v()
            }
        },
    )

    // Lazy list item content showing two string resources.
    @JvmField
    val `lambda-2`: b0.a_2 = b0.a_2(
        -1_070_867_942,
        false,
        { _: G.b_2, composer: T.h_2, changed: Int ->
            val changedBits = changed and 0x51
            if (changedBits != 16 || !composer.r()) {
                SettingsItems.TitleWithDescription(
                    A1.g_2.j(2_132_017_516, composer),
                    A1.g_2.j(2_132_017_517, composer),
                    composer,
                    0,
                    0,
                )
            } else {
                composer.v()
            }
        },
    )
}
