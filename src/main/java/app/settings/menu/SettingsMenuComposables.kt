/*
 * Holds reusable lazy-list item bodies, a fixed-height spacer and a divider, so callers can pass
 * one shared lambda to each item call.
 */
package app.settings.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.SpacingDimens

/**
 * The spacer height comes from the app theme's spacing dimensions.
 */
internal val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(SpacingDimens.spacerHeight)
    )
}

internal val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Divider()
}
