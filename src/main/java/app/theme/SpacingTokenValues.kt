package app.theme

import androidx.compose.ui.unit.sp

/**
 * Text sizes in sp, each token named after its number. The init blocks compute values that are
 * not kept.
 */
object SpacingTokens {
    val spacing8 = 8.sp

    init {
        10.sp
    }

    /** Labels under icons. */
    val labelFontSize = 12.sp

    val spacing12 = 12.sp

    val spacing14 = 14.sp

    val spacing16 = 16.sp

    val spacing18 = 18.sp

    val spacing20 = 20.sp

    init {
        24.sp
    }

    val spacing28 = 28.sp

    init {
        30.sp
    }

    val spacing32 = 32.sp

    val spacing36 = 36.sp

    init {
        40.sp
    }

    val spacing60 = 60.sp
}
