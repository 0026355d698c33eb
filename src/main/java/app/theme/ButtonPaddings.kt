package app.theme

import Q.D1_2

import M.f_2

object ButtonPaddings {
    /**
     * Three positional sizes: the first two are 8 and the last is 6.
     */
    @JvmField
    val buttonPadding = D1_2(
        f_2.a(8f),
        f_2.a(8f),
        f_2.a(6f)
    )
}
