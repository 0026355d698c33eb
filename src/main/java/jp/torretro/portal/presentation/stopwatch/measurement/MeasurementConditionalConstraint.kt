/*
 * Pins a composable's start to an anchor's start edge, optionally indented, and centers it
 * vertically in the parent. Only start is linked horizontally, so the composable keeps its own
 * width.
 */
package jp.torretro.portal.presentation.stopwatch.measurement

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.theme.SpacingDimens

internal class MeasurementConditionalConstraint(
    private val anchor: ConstrainedLayoutReference,
    private val hasPadding: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(
            anchor = anchor.start,
            margin = if (hasPadding) {
                SpacingDimens.spacingLarge
            } else 0.dp
        )
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
