/*
 * Draws a small status dot: a 14 dp white circle with a 10 dp secondary-colour circle centred
 * inside, leaving a 2 dp white ring.
 */
package app.portal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

@Composable
fun LoadingOverlay(isLoading: Boolean) {
    // Alpha hides the dot rather than removing it, so its 14 dp space stays and layout does not
    // shift when isLoading changes; its layer fades the inner circle too.
    Box(
        Modifier
            .size(14.dp)
            .clip(CircleShape)
            .alpha(
                if (isLoading) 1.0f else 0.0f
            )
            .background(ColorPalette.white),
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(ColorPalette.secondary)
                .align(Alignment.Center)
        )
    }
}
