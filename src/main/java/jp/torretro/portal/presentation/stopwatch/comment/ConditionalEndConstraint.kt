/*
 * Places an element just after a sibling reference when used as a constrainAs block; with no end
 * link and no width set, the element keeps its own measured width.
 */
package jp.torretro.portal.presentation.stopwatch.comment

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.theme.SpacingDimens

// constrainAs block: after anchorRef with optional spacing, vertically centered in the parent
class ConditionalEndConstraint(
    private val anchorRef: ConstrainedLayoutReference,
    private val applyMargin: Boolean,
    private val marginDp: Float
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            anchor = anchorRef.end,
            margin = if (applyMargin) marginDp * SpacingDimens.spacing else 0.dp
        )
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
