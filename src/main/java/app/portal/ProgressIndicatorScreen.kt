/*
 * Shows a full-screen blocking loader, a centred primary-colour spinner over a tertiary scrim.
 */
package app.portal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.theme.ColorPalette

@Composable
fun ProgressIndicatorScreen() {
    // The empty pointerInput gives the scrim a hit-testable node, so touches land on it and not on
    // content beneath; alpha 0.32 makes the scrim 32% opaque.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {}
            .background(ColorPalette.tertiary.copy(alpha = 0.32f)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
    }
}
