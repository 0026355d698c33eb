package jp.torretro.portal.presentation.stopwatch.learningsubject

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.theme.SpacingDimens

// Places the item below the given reference, stretched between the parent's start and end.
internal class SubjectConstraints(private val refs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The item's top sits SpacingDimens.marginTop below the reference's bottom edge.
        scope.top.linkTo(
            refs.bottom,
            SpacingDimens.marginTop,
        )
        // Both sides are linked; with only one, the item would pin to that side.
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
