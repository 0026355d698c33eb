/*
 * Centers an element horizontally in the parent and anchors it to the parent's bottom edge.
 */
package app.portal

import app.theme.SpacingDimens
import androidx.constraintlayout.compose.ConstrainScope

class ButtonConstraintsBlock(
    private val spacing: Float,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(receiver = p1) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // The margin scales with spacing: spacing 2 gives twice SpacingDimens.medium.
            val offset = SpacingDimens.medium * spacing

            bottom.linkTo(
                anchor = parent.bottom,
                margin = offset
            )
        }
    }
}
