package app.theme

import androidx.compose.ui.unit.sp

/**
 * Text sizes in sp, each token named after its number. The init blocks compute values that are
 * not kept.
 */
object SpacingTokens {
    @JvmField
    val spacing8 = 8.sp

    init {
        10.sp
    }

    /** Labels under icons. */
    @JvmField
    val labelFontSize = 12.sp

    @JvmField
    val spacing12 = 12.sp

    @JvmField
    val spacing14 = 14.sp

    @JvmField
    val spacing16 = 16.sp

    @JvmField
    val spacing18 = 18.sp

    @JvmField
    val spacing20 = 20.sp

    init {
        24.sp
    }

    @JvmField
    val spacing28 = 28.sp

    init {
        30.sp
    }

    @JvmField
    val spacing32 = 32.sp

    @JvmField
    val spacing36 = 36.sp

    init {
        40.sp
    }

    @JvmField
    val spacing60 = 60.sp
}
