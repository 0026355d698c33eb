/*
 * Stretches a composable horizontally from startTarget's start edge to endTarget's end edge and
 * centers it vertically in the parent.
 */
package jp.torretro.portal.presentation.stopwatch.measurement

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MeasurementBetweenConstraint(
    private val startTarget: ConstrainedLayoutReference,
    private val endTarget: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        // Linking both horizontal sides lets the width follow the two targets.
        start.linkTo(startTarget.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(endTarget.end)
    }
}
