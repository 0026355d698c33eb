package infopager

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * The badge itself, in the error colour, with BadgeContent as its body; visible, onClick and
 * script pass through unchanged.
 */
@Composable
internal fun AnimatedBadgeContent(
    visible: Boolean,
    onClick: ((String) -> Unit)?,
    script: String,
) {
    Badge(
        modifier = Modifier.padding(start = 2.dp, bottom = 8.dp),
        containerColor = ColorPalette.error,
    ) {
        BadgeContent(visible = visible, onClick = onClick, script = script)
    }
}
