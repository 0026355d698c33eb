package app.walkthrough

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import jp.torretro.portal.R

/**
 * Holder of the composable content of a button.
 */
object ButtonStyleHolder {

    /**
     * One stateless content shared by every use: the destructive label in the button text style,
     * with only its colour replaced by ColorPalette.error.
     */
    val buttonStyle: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.destructive_button_label),
            maxLines = 1,
            style = MaterialTheme.typography.button.copy(color = ColorPalette.error),
        )
    }
}
