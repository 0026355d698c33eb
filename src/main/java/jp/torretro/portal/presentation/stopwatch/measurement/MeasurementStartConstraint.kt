/*
 * Places a composable before the parent's start edge, vertically centered, with a gap scaled by
 * offset.
 */
package jp.torretro.portal.presentation.stopwatch.measurement

import androidx.constraintlayout.compose.ConstrainScope
import app.theme.SpacingDimens

internal class MeasurementStartConstraint(
    private val offset: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Unlike the end variant, the gap scales spacingSmall rather than spacingLarge.
        end.linkTo(parent.start, margin = SpacingDimens.spacingSmall * offset)
    }
}
