/*
 * Places an element at its parent's start edge when used as a constrainAs block; no end link or
 * width is set, so its width stays its own.
 */
package jp.torretro.portal.presentation.stopwatch.comment

import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstrainScope
import app.theme.SpacingDimens

// constrainAs block: at the parent's start with spacing, vertically centered
class TopMarginConstraint(private val marginDp: Float) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            anchor = constrainAs.parent.start,
            margin = marginDp * SpacingDimens.spacing
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
