/*
 * Wraps an IconButton so its ripple follows a supplied RippleTheme, defaulting to ForegroundColor;
 * the file-wide suppression lets error-level deprecated ripple APIs compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.portal

import androidx.compose.material.IconButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.theme.ForegroundColor

/**
 * 클릭 가능한 컨텐츠를 위한 컨테이너 컴포넌트
 *
 * @param style 내부 컨텐츠에 적용할 RippleTheme
 */
@Composable
fun ClickableContainer(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: RippleTheme = ForegroundColor,
    content: @Composable () -> Unit
) {
    // Scoping the provider around the button keeps the theme local to it and its content.
    CompositionLocalProvider(
        LocalRippleTheme provides style
    ) {
        // Clicks, modifier and enabled state pass straight through, so a disabled container
        // ignores clicks.
        IconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            content = content
        )
    }
}
