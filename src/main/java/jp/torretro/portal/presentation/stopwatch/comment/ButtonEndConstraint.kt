/*
 * Stretches an element across the gap between two sibling references when used as a constrainAs
 * block; only the start side has an optional gap, and the end meets parentRef with no margin.
 */
package jp.torretro.portal.presentation.stopwatch.comment

import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.theme.SpacingDimens

// constrainAs block: between startRef and parentRef, vertically centered in the parent, filling the width in between
class ButtonEndConstraint(
    private val startRef: ConstrainedLayoutReference,
    private val hasMargin: Boolean,
    private val margin: Float,
    private val parentRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            anchor = startRef.end,
            margin = if (hasMargin) margin * SpacingDimens.spacing else SpacingDimens.noSpacing
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(
            anchor = parentRef.start
        )
        // fillToConstraints makes the width exactly the space between the start and end links, so
        // the element shrinks or grows with that gap.
        constrainAs.width = Dimension.fillToConstraints
    }
}
