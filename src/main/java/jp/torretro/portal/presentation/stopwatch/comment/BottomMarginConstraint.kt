/*
 * Places one element inside its ConstraintLayout parent when used as a constrainAs block; it sets
 * no width and no start link.
 */
package jp.torretro.portal.presentation.stopwatch.comment

import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstrainScope
import app.theme.SpacingDimens

// constrainAs block: vertically centered, at the parent's end with small spacing
class BottomMarginConstraint(private val marginDp: Float) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // The inset is marginDp times the theme's smallSpacing, so 2f gives twice smallSpacing and
        // 0f puts the element flush with the parent's end.
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = marginDp * SpacingDimens.smallSpacing
        )
    }
}
