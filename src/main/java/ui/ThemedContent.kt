package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.ThemeWrapper

/** Sets this view's content inside the app's theme (its colours, type styles and button shapes). */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) = setContent { ThemeWrapper.AppTheme(content = content) }
