/*
 * Provides two tool bar composables: an icon button sized by IconButtonStyle and a dot that pulses
 * while notices are unread, fading NotificationGlowColor's alpha.
 */
package app.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.IconButtonStyle
import app.theme.NotificationGlowColor

/** An icon button of the tool bar's size. */
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    style: IconButtonStyle = IconButtonStyle,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier.size(style.size), content = content)
}

/** A pulsing dot while [isChanged] (unread notices); nothing otherwise. */
@Composable
fun AnimatedGlow(isChanged: Boolean, modifier: Modifier = Modifier) {
    // Returning before the transition is created means no animation runs without unread notices,
    // and it is created anew once isChanged turns true.
    if (!isChanged) return
    // Alpha runs from 1 to 0.3 in 800 ms and back, so one full pulse takes 1600 ms.
    val alpha = rememberInfiniteTransition(label = "glow").animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Reverse),
        label = "glowAlpha",
    ).value
    Canvas(modifier = modifier.size(8.dp)) {
        drawCircle(color = NotificationGlowColor.copy(alpha = alpha))
    }
}
