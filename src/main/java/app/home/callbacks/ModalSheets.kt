/*
 * Holds the account sheet's close icon as a composable lambda, drawn from the cancel drawable and
 * tinted with the palette's surface color.
 */
package app.home.callbacks

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import jp.torretro.portal.R

/**
 * Being a value rather than a function, the icon can be handed directly to any slot that takes a
 * composable lambda with no arguments.
 */
object ModalSheetComposables {
    /** The close icon of the account sheet's header. */
    val modalSheetContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = "Modal Sheet Close button",
            tint = ColorPalette.surface,
        )
    }
}
