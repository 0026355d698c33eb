package app.ui.subject

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * A ring with a duration text in its middle: the outline ring in the outline colour and, over it,
 * an arc of [progress] (0..1, clockwise from the top) in the primary colour (surface colour when
 * not [enabled]).
 */
@Composable
fun ProgressCircle(
    progress: Float,
    modifier: Modifier = Modifier,
    radius: Float,
    enabled: Boolean = true,
    durationString: String,
) {
    Box(modifier = modifier.size((radius * 2).dp), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val strokeWidth = 6.dp.toPx()
            drawCircle(color = ColorPalette.outline, style = Stroke(width = strokeWidth), radius = size.minDimension / 2 - strokeWidth / 2)
            drawArc(
                color = if (enabled) ColorPalette.primary else ColorPalette.surface,
                startAngle = -90f,
                sweepAngle = 360f * progress.coerceIn(0f, 1f),
                useCenter = false,
                topLeft = androidx.compose.ui.geometry.Offset(strokeWidth / 2, strokeWidth / 2),
                size = androidx.compose.ui.geometry.Size(size.width - strokeWidth, size.height - strokeWidth),
                style = Stroke(width = strokeWidth),
            )
        }
        Text(text = durationString, textAlign = TextAlign.Center, style = MaterialTheme.typography.body2)
    }
}
