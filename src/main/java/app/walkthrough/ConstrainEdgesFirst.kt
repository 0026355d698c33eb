package app.walkthrough

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same four links as ConstrainEdgesSecond: top, start, end and bottom to the parent's, without
 * margins.
 */
object ConstrainEdgesFirst : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)

            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
