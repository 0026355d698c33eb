/*
 * Constraint lambda that fills the vertical gap between two references: the top follows firstRef's
 * bottom, the bottom follows secondRef's top, and fillToConstraints stretches the height over that
 * span while the element stays horizontally centred.
 */
package app.stopwatch.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PairAlignmentBlock(
    val firstRef: ConstrainedLayoutReference,
    val secondRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(firstRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(secondRef.top)
            height = Dimension.fillToConstraints
        }
    }
}
