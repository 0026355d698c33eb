/*
 * Constraint lambda that centres an element horizontally and places its top spacingF times margin
 * below the parent's top.
 */
package app.stopwatch.ui

import androidx.constraintlayout.compose.ConstrainScope
import app.theme.SpacingDimens

class TopMarginBlock(
    val margin: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, SpacingDimens.spacingF * margin)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
