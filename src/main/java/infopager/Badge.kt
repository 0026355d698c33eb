package infopager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * The badge's content. While visible it hands [script] to [onClick] once per change (not on
 * every recomposition); a null onClick does nothing.
 */
@Composable
internal fun RowScope.BadgeContent(
    visible: Boolean,
    onClick: ((String) -> Unit)?,
    script: String,
) {
    LaunchedEffect(visible, script) {
        if (visible) onClick?.invoke(script)
    }
}
