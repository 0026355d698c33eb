package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of the tool bar's icon buttons. */
object IconButtonStyle {
    val size: Dp = 48.dp
}

/** The tool bar's title colour. */
val TitleTextColor: Color = ColorPalette.secondary

/** The tint of the tool bar's close icon. */
val CloseIconTint: Color = ColorPalette.secondary

/** The glow on the notification bell while unread notices exist. */
val NotificationGlowColor: Color = ColorPalette.error
