package infopager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.TransformOrigin

/**
 * A tab's badge: it scales in at once when [refreshingState] turns visible and scales out over
 * 250 ms after a 3 s delay when it turns invisible. [enabled] only reaches BadgeContent, where it
 * gates onItemClick.
 */
@Composable
internal fun BadgedBoxContent(
    refreshingState: MutableTransitionState<Boolean>,
    enabled: Boolean,
    onItemClick: ((String) -> Unit)?,
    title: String,
) {
    AnimatedVisibility(
        visibleState = refreshingState,
        enter = scaleIn(animationSpec = tween(0, 0), initialScale = 0f, transformOrigin = TransformOrigin.Center),
        exit = scaleOut(animationSpec = tween(250, 3000), targetScale = 0f, transformOrigin = TransformOrigin.Center),
    ) {
        AnimatedBadgeContent(visible = enabled, onClick = onItemClick, script = title)
    }
}
