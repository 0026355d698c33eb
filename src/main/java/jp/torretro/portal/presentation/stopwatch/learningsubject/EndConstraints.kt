package jp.torretro.portal.presentation.stopwatch.learningsubject

import androidx.constraintlayout.compose.ConstrainScope
import app.theme.SpacingDimens

// Places the item at the parent's top, stretched between the parent's start and end.
internal object EndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Anchored to the parent's top instead of another item, keeping the same marginTop gap.
        scope.top.linkTo(
            scope.parent.top,
            SpacingDimens.marginTop,
        )
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
