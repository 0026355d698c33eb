/*
 * Draws the portal screen's top bar from a CloseIconContent and reports its button clicks as
 * PortalEvent values through a single onEvent callback. PortalToolBar wraps the bar in the app
 * theme and sends clicks to ToolbarViewModel.event. PortalTopBar picks the close icon and the
 * action row from the content's flags: NotificationButton at the root, PortalActions elsewhere.
 * After the bar it may emit PortalIllustration, which clears a circle near the right edge on its
 * own canvas. None of these composables hold state.
 */
package jp.torretro.portal.presentation

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.IconButtonStyle
import app.theme.ThemeWrapper
import app.theme.TitleTextColor
import app.ui.AnimatedGlow
import app.ui.AppIconButton
import jp.torretro.portal.R
import jp.torretro.portal.presentation.ToolbarViewModel.CloseIconContent

/**
 * Padding in dp units: used as 4.dp around the add icon, and multiplied by density as the
 * illustration's right margin in pixels.
 */
internal val contentPadding = 4f

/**
 * The title shows content.state, and the close icon appears only when isRoot is false. The
 * illustration is emitted after the bar, not inside it, when hasIllustration is true.
 */
@Composable
fun PortalTopBar(
    content: CloseIconContent,
    onEvent: (PortalEvent) -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.CenterStart),
                text = content.state,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h1.copy(
                    color = TitleTextColor,
                    fontWeight = FontWeight.Bold,
                ),
            )
        },
        // A 1dp border line along the bottom edge, drawn over the content.
        modifier = Modifier.drawWithContent {
            drawContent()
            // The stroke is centred on y = size.height, so half of its 1dp width lies below the
            // bar's bounds.
            drawLine(
                color = ColorPalette.BORDER,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = 1.dp.toPx(),
            )
        },
        navigationIcon = if (!content.isRoot) {
            {
                // The close icon emits PortalEvent.Dismiss.
                AppIconButton(
                    onClick = { onEvent(PortalEvent.Dismiss) },
                    style = IconButtonStyle,
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_close_24),
                        contentDescription = "Close",
                        tint = MaterialTheme.colors.onSurface
                    )
                }
            }
        } else {
            // A null slot leaves TopAppBar with no navigation icon at the root.
            null
        },
        actions = {
            if (content.isRoot) {
                NotificationButton(
                    hasNotification = content.hasNotification,
                    onEvent = onEvent,
                )
            } else if (content.hasActions) {
                PortalActions(
                    enabled = content.isActionEnabled,
                    onEvent = onEvent,
                )
            }
        }
    )

    if (content.hasIllustration) {
        // The painter's intrinsic size sets both the cleared circle's diameter and its position.
        PortalIllustration(illustration = painterResource(id = R.drawable.ic_notification_24))
    }
}

/** The activity's tool bar, under the app's theme: the bar for [uiState], its events to [viewModel]. */
@Composable
fun PortalToolBar(
    uiState: ToolbarViewModel.UiState,
    viewModel: ToolbarViewModel,
) = ThemeWrapper.AppTheme {
    // Through this method reference, each button's PortalEvent goes straight to viewModel.event.
    PortalTopBar(
        content = uiState.content,
        onEvent = viewModel::event,
    )
}

/**
 * Two buttons, add and bell, both emit PortalEvent.Open. The bell carries an AnimatedGlow that
 * receives hasNotification as its isChanged flag.
 */
@Composable
private fun NotificationButton(
    hasNotification: Boolean,
    onEvent: (PortalEvent) -> Unit,
) {
    // Inset of the glow from the bell's top and right edges.
    val spacing = 7.dp
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top,
    ) {
        AppIconButton(
            onClick = { onEvent(PortalEvent.Open) },
            style = IconButtonStyle,
        ) {
            Icon(
                modifier = Modifier.padding(contentPadding.dp),
                painter = painterResource(id = R.drawable.ic_add_24),
                contentDescription = "Add Portal",
                tint = MaterialTheme.colors.onSurface,
            )
        }
        AppIconButton(
            onClick = { onEvent(PortalEvent.Open) },
            style = IconButtonStyle,
        ) {
            // TopEnd alignment stacks the glow over the bell's top-right corner. The padding on
            // the inner box then moves it 7dp down and 7dp left.
            Box(
                contentAlignment = Alignment.TopEnd,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_notification_24),
                    contentDescription = "Notification button",
                )
                Box(
                    modifier = Modifier.padding(top = spacing, end = spacing),
                ) {
                    AnimatedGlow(isChanged = hasNotification)
                }
            }
        }
    }
}

/**
 * Clears one circle, sized by the painter's intrinsic width, on a full-size canvas. The painter
 * itself is never drawn.
 */
@Composable
private fun PortalIllustration(
    illustration: Painter,
) {
    BoxWithConstraints {
        val iw = illustration.intrinsicSize.width
        val ih = illustration.intrinsicSize.height

        val density = LocalDensity.current.density
        // Width comes from the whole screen and height from this box's constraints, both converted
        // to pixels.
        val sw = LocalConfiguration.current.screenWidthDp * density
        val sh = this.maxHeight.value * density
        // Example: screenWidthDp 360, density 2, intrinsic size 48×48 and maxHeight 56dp give sw
        // 720 and x = 720 - 48 - 8 = 664. They also give sh 112 and y = (112 - 48) / 2 = 32, so
        // the circle ends 8px short of sw and is centred vertically.
        val x = sw - iw - contentPadding * density
        val y = (sh - ih) / 2

        // An alpha below 1 makes the canvas draw into its own layer
        Canvas(
            modifier = Modifier.fillMaxSize().graphicsLayer(alpha = 0.99f),
        ) {
            translate(
                top = y,
                left = x
            ) {
                // With BlendMode.Clear the colour is ignored and the circle's pixels become fully
                // transparent within the canvas layer. The centre is relative to the translated
                // origin, so the circle is centred at (x + iw/2, y + ih/2).
                drawCircle(
                    color = Color.Transparent,
                    radius = iw / 2,
                    center = Offset(iw / 2, ih / 2),
                    blendMode = BlendMode.Clear,
                )
            }
        }
    }
}

/**
 * Confirm emits Confirm, refresh emits Refresh, and undo emits Retry.
 */
@Composable
private fun PortalActions(
    enabled: Boolean,
    onEvent: (PortalEvent) -> Unit,
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top,
    ) {
        // Confirm shows only while enabled is true; refresh and undo always show.
        if (enabled) {
            AppIconButton(
                onClick = { onEvent(PortalEvent.Confirm) },
                style = IconButtonStyle,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_confirm_24),
                    contentDescription = "Confirm Portal",
                    tint = MaterialTheme.colors.onSurface,
                )
            }
        }
        AppIconButton(
            onClick = { onEvent(PortalEvent.Refresh) },
            style = IconButtonStyle,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_refresh_24),
                contentDescription = "Retry Fetch Portal",
                tint = MaterialTheme.colors.onSurface,
            )
        }
        AppIconButton(
            onClick = { onEvent(PortalEvent.Retry) },
            style = IconButtonStyle,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_undo_24),
                contentDescription = "Undo Portal",
                tint = MaterialTheme.colors.onSurface,
            )
        }
    }
}
