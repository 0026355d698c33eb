/*
 * Exposes spacing values named after the number each is built from by n_2.d, so spacing14 holds
 * n_2.d(14). All calls, init blocks included, run once in declaration order on first access.
 */
package app.theme

import I3.n_2

object SpacingTokens {
    init {
        n_2.d(8)
        n_2.d(10)
    }

    @JvmField
    val spacing12 = n_2.d(12)

    @JvmField
    val spacing14 = n_2.d(14)

    @JvmField
    val spacing16 = n_2.d(16)

    @JvmField
    val spacing18 = n_2.d(18)

    @JvmField
    val spacing20 = n_2.d(20)

    init {
        n_2.d(24)
    }

    @JvmField
    val spacing28 = n_2.d(28)

    init {
        n_2.d(30)
    }

    @JvmField
    val spacing32 = n_2.d(32)

    @JvmField
    val spacing36 = n_2.d(36)

    init {
        n_2.d(40)
    }

    @JvmField
    val spacing60 = n_2.d(60)
}
