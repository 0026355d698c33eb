/*
 * Draws the retry button's label from a string resource, in the error color with the theme's
 * button typography.
 */
package app.portal

import app.theme.ColorPalette
import app.theme.FontSizes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.torretro.portal.R

class ButtonLabelContent(
    private val spacing: Float,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.captcha_button_label),
            color = ColorPalette.error,
            style = MaterialTheme.typography.button.copy(
                fontSize = FontSizes.button * spacing
            ),
        )
    }
}
