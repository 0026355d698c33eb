/*
 * Builds a composable lambda that draws the tool bar's close icon with a fixed tint, choosing its
 * drawable and padding by whether the state marks main content.
 */
package jp.torretro.portal.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import jp.torretro.portal.R

import app.theme.CloseIconTint

/**
 * The lambda captures this state, so the icon only changes when a new state is passed in again:
 * main content gets 32 dp padding, any other state 24 dp.
 */
fun CloseIconContent(state: ToolbarViewModel.UiState): @Composable () -> Unit = {
    val modifier = Modifier
        .padding((if (state.isMainContent) 32 else 24).dp)
    Icon(
        painter = painterResource((if (state.isMainContent) {
            R.drawable.ic_action_bar_close_button_main_content_bright
        } else {
            R.drawable.ic_action_bar_close_button_portal_bright
        })),
        contentDescription = "Close icon",
        modifier = modifier,
        tint = CloseIconTint,
    )
}
