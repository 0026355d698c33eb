/*
 * Constraint lambda that centres an element horizontally in the parent and pins its bottom
 * spacingD times margin above the parent's bottom.
 */
package app.stopwatch.ui

import androidx.constraintlayout.compose.ConstrainScope
import app.theme.SpacingDimens

class EndMarginBlock(
    val margin: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, SpacingDimens.spacingD * margin)
        }
    }
}
