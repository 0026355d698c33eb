/*
 * Pins an element's four edges to the parent, centering it.
 */
package app.portal

import androidx.constraintlayout.compose.ConstrainScope

class ErrorConstraintsBlock private constructor() : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(receiver = scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

    companion object {
        /**
         * The constructor is private, so this single shared instance is passed on every
         * composition.
         */
        val instance = ErrorConstraintsBlock()
    }
}
