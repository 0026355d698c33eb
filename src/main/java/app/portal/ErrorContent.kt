package app.portal

import app.theme.SpacingDimens
import app.theme.ColorPalette
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.tracking.ErrorMessageMapper.ErrorData
import jp.torretro.model.domain.base.PortalError

/**
 * Error content displayed when loading fails.
 *
 * @param errorData Error information to display
 * @param spacing Spacing multiplier for layout
 * @param onRetry Callback for the action button
 */
@Composable
internal fun ErrorContent(
    errorData: ErrorData,
    spacing: Float = 1f,
    onRetry: (() -> Unit)? = null
) {
    // Vertical scroll keeps a long message reachable on small screens. The disabled clickable adds
    // no click action of its own.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .clickable(enabled = false, onClick = {})
    ) {
        // The button reference is only constrained when the button is actually composed below.
        val (message, button) = createRefs()

        // The message is centred in the whole area, so the button overlaps the bottom region
        // rather than pushing the text up.
        Text(
            text = errorData.message,
            modifier = Modifier
                .constrainAs(message, ErrorConstraintsBlock.instance)
                .padding(start = SpacingDimens.medium, end = SpacingDimens.medium),
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.text
            ),
        )

        // No action button when the content was not found
        if (errorData.portalError !is PortalError.NotFoundError) {
            MaterialTheme {
                // Without onRetry the button is still shown but does nothing when tapped.
                ErrorContentLambda(this@ConstraintLayout, button, spacing, onRetry)()
            }
        }
    }
}
