/*
 * Draws the error screen's full-width retry button inside the caller's ConstraintLayout scope. It
 * is anchored through ButtonConstraintsBlock, and its height and label scale with spacing. Clicks
 * go through ActionCallback, so a null onRetry gives a button that does nothing.
 */
package app.portal

import app.theme.SpacingDimens
import app.theme.ColorPalette
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import jp.torretro.portal.R

class ErrorContentLambda(
    private val constraintSetState: ConstraintLayoutScope,
    private val constraintSet: ConstrainedLayoutReference,
    private val spacing: Float,
    private val onRetry: (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        Button(
            modifier = with(constraintSetState) {
                Modifier.constrainAs(constraintSet, remember(spacing) {
                    ButtonConstraintsBlock(spacing = spacing)
                })
            }
                .padding(start = SpacingDimens.medium, end = SpacingDimens.medium)
                .indication(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = ColorPalette.primary,
                    ),
                )
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.error_button_height) * spacing),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorPalette.background,
            ),
            shape = RoundedCornerShape(8),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            onClick = remember(onRetry) { ActionCallback(onRetry) },
            content = { ButtonLabelContent(spacing)() },
        )
    }
}
