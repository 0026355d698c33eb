/*
 * Attaches the top, start, end and bottom edges to the parent, stretching the portrait branch over
 * the whole ConstraintLayout.
 */
package app.accountswitch.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainFillParentPortrait : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top)
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
        constrainScope.bottom.linkTo(parent.bottom)
    }
}
