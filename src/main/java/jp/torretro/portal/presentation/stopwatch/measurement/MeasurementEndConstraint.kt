/*
 * Places a composable beyond the parent's end edge, vertically centered, with a gap scaled by
 * offset.
 */
package jp.torretro.portal.presentation.stopwatch.measurement

import androidx.constraintlayout.compose.ConstrainScope
import app.theme.SpacingDimens

internal class MeasurementEndConstraint(
    private val offset: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        // The margin is spacingLarge times offset: 0 touches the edge, 2 doubles the gap.
        start.linkTo(parent.end, margin = SpacingDimens.spacingLarge * offset)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
