/*
 * Builds a Compose completion screen for a stopwatch: an animated image at the top, a two-line
 * message, and a pair of buttons at the bottom. StopwatchCompleteScreen reads the device
 * orientation and passes it to ResponsiveLayout. It also routes the restart click to the view
 * model and the continue click to the caller. ResponsiveLayout measures the available width and
 * turns it into one scale factor, maxSize. MessageText and ButtonLayout receive that factor, so
 * font sizes, some spacing and button heights all shrink together on narrow screens. ButtonLayout
 * stacks the buttons in portrait and places them side by side in landscape, with their order
 * reversed.
 */
package app.stopwatch.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.ColorPalette
import app.theme.FontSizes
import app.theme.SpacingDimens
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel

/**
 * ストップウォッチ完了画面。
 *
 * @param stopwatchCompleteViewModel ストップウォッチ完了画面の ViewModel
 * @param onContinue 継続ボタンがクリックされたときのリスナー
 */
@Composable
fun StopwatchCompleteScreen(
    stopwatchCompleteViewModel: StopwatchCompleteViewModel,
    onContinue: () -> Unit,
) {
    // Every orientation other than landscape, including undefined or square, counts as portrait,
    // so the stacked button layout is the fallback.
    val isPortrait = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
    ResponsiveLayout(
        isPortrait = isPortrait,
        restartButtonOnClick = { stopwatchCompleteViewModel.onRestartClicked() },
        continueButtonOnClick = { onContinue() },
    )
}

/**
 * 完了メッセージを表示するテキスト。
 *
 * @param modifier Modifier
 * @param maxSize 表示倍率
 */
@Composable
fun MessageText(
    modifier: Modifier,
    maxSize: Float,
) {
    // maxSize multiplies both font sizes and the gap between the two lines, so the block shrinks
    // evenly; with maxSize 0.5 the title uses half of FontSizes.large.
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.completed_title),
            style = MaterialTheme.typography.button.copy(fontSize = FontSizes.large * maxSize),
        )
        Text(
            text = stringResource(id = R.string.completed_message),
            modifier = Modifier.padding(top = SpacingDimens.contentPadding * maxSize),
            style = MaterialTheme.typography.body1.copy(fontSize = FontSizes.medium * maxSize),
        )
    }
}

/**
 * 画像を表示するコンポーネント。
 *
 * @param modifier Modifier
 */
@Composable
fun AnimatedIconPanel(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // FillHeight scales the loaded image to the box height, which ResponsiveLayout sets to
        // whatever space remains above the message, so the image shrinks as the text and buttons
        // take more room.
        GlideImage(
            imageModel = { R.drawable.anim_stopwatch_complete },
            // 画像を元のサイズで読み込む
            requestOptions = { RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) },
            imageOptions = ImageOptions(contentScale = ContentScale.FillHeight),
            previewPlaceholder = R.drawable.img_stopwatch_complete,
        )
    }
}

/**
 * 完了画面のボタンレイアウトを表示するコンポーネント。
 *
 * @param modifier Modifier
 * @param maxSize 表示倍率
 * @param isPortrait 縦向きかどうか
 * @param restartButtonOnClick 再開ボタンがクリックされたときのリスナー
 * @param continueButtonOnClick 継続ボタンがクリックされたときのリスナー
 */
@Composable
fun ButtonLayout(
    modifier: Modifier,
    maxSize: Float,
    isPortrait: Boolean,
    restartButtonOnClick: (() -> Unit)? = null,
    continueButtonOnClick: (() -> Unit)? = null,
) {
    // In portrait, restart is on top and continue sits below it, buttonSpacing apart. Both span
    // the width minus contentPadding on each side. Only their height is multiplied by maxSize; the
    // paddings keep their fixed size.
    if (isPortrait) {
        Column(modifier = modifier) {
            ActionButton(
                modifier =
                    Modifier
                        .padding(start = SpacingDimens.contentPadding, end = SpacingDimens.contentPadding)
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.button_height) * maxSize),
                maxSize = maxSize,
                onClick = restartButtonOnClick,
            )

            SecondaryButton(
                modifier =
                    Modifier
                        .padding(
                            start = SpacingDimens.contentPadding,
                            top = SpacingDimens.buttonSpacing,
                            end = SpacingDimens.contentPadding,
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.button_height) * maxSize),
                maxSize = maxSize,
                onClick = continueButtonOnClick,
            )
        }
    } else {
        // In landscape, continue goes on the left and restart on the right, the reverse of the
        // portrait top-to-bottom order.
        Row(modifier = modifier.wrapContentWidth(Alignment.Start)) {
            // 横向きでは 2 つのボタンを半分ずつの幅で並べる
            val halfSpacing = SpacingDimens.buttonSpacing / 2
            // Each button has halfSpacing on its inner side, so the two paddings add up to one
            // buttonSpacing gap between them, matching the vertical gap used in portrait.
            SecondaryButton(
                modifier =
                    Modifier
                        .padding(start = SpacingDimens.contentPadding, end = halfSpacing)
                        .fillMaxWidth()
                        .weight(0.5f, true)
                        .height(dimensionResource(id = R.dimen.button_height) * maxSize),
                maxSize = maxSize,
                onClick = continueButtonOnClick,
            )

            ActionButton(
                modifier =
                    Modifier
                        .padding(start = halfSpacing, end = SpacingDimens.contentPadding)
                        .fillMaxWidth()
                        .weight(0.5f, true)
                        .height(dimensionResource(id = R.dimen.button_height) * maxSize),
                maxSize = maxSize,
                onClick = restartButtonOnClick,
            )
        }
    }
}

/**
 * アクションボタンを表示するコンポーネント。
 *
 * @param modifier Modifier
 * @param maxSize 表示倍率
 * @param onClick ボタンがクリックされたときのリスナー
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    maxSize: Float,
    onClick: (() -> Unit)? = null,
) {
    // When onClick is null, the button still renders as enabled and a tap does nothing. Zero
    // default and pressed elevation keep it flat, matching SecondaryButton.
    Button(
        onClick = { onClick?.invoke() },
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.primary),
    ) {
        // maxLines = 1 keeps the label on one line even when maxSize shrinks the button, because
        // only the font size scales with it.
        Text(
            text = stringResource(id = R.string.action_restart),
            maxLines = 1,
            style =
                MaterialTheme.typography.button.copy(
                    color = ColorPalette.onPrimary,
                    fontSize = FontSizes.medium * maxSize,
                ),
        )
    }
}

/**
 * セカンダリボタンを表示するコンポーネント。
 *
 * @param modifier Modifier
 * @param maxSize 表示倍率
 * @param onClick ボタンがクリックされたときのリスナー
 */
@Composable
fun SecondaryButton(
    modifier: Modifier,
    maxSize: Float,
    onClick: (() -> Unit)? = null,
) {
    // Uses the same shape, elevation and height handling as ActionButton so the two buttons match
    // in size. The outlined look comes from outlinedButtonColors plus a 1dp primary border, and
    // the label color is set to primary explicitly.
    Button(
        onClick = { onClick?.invoke() },
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, ColorPalette.primary),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorPalette.primary),
    ) {
        Text(
            text = stringResource(id = R.string.action_accept),
            maxLines = 1,
            style =
                MaterialTheme.typography.button.copy(
                    color = ColorPalette.primary,
                    fontSize = FontSizes.medium * maxSize,
                ),
        )
    }
}

/**
 * レスポンシブレイアウトを表示するコンポーネント。
 *
 * @param isPortrait 縦向きかどうか
 * @param restartButtonOnClick 再開ボタンがクリックされたときのリスナー
 * @param continueButtonOnClick 継続ボタンがクリックされたときのリスナー
 */
@Composable
fun ResponsiveLayout(
    isPortrait: Boolean,
    restartButtonOnClick: (() -> Unit)? = null,
    continueButtonOnClick: (() -> Unit)? = null,
) {
    BoxWithConstraints {
        // constraints.maxWidth is in pixels; converting it to dp lets it be compared with the dp
        // dimension resource below.
        val screenWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        val maxScreenWidth = dimensionResource(id = R.dimen.stopwatch_complete_max_width)
        // 画面幅が基準幅より狭い場合は縮小する
        val maxSize = if (screenWidth < maxScreenWidth) screenWidth / maxScreenWidth else 1f
        // Worked example for maxSize: if the width resource were 400dp and the screen 300dp wide,
        // maxSize would be 0.75, shrinking fonts, button heights and the scaled margins by a
        // quarter. A screen at or above the resource width keeps 1, so the layout never grows past
        // its base size.
        ConstraintLayout(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clickable(enabled = false, onClick = {}),
        ) {
            // The constraints form a bottom-up chain: the buttons are pinned to the parent bottom,
            // the message sits on top of the buttons, and the icon stretches from the parent top
            // down to the message. The icon therefore only gets the height left over after the
            // other two are placed.
            val (iconPanel, messageText, buttonLayout) = createRefs()
            AnimatedIconPanel(
                modifier =
                    Modifier.constrainAs(iconPanel) {
                        top.linkTo(parent.top)
                        bottom.linkTo(messageText.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                    },
            )
            MessageText(
                modifier =
                    Modifier.constrainAs(messageText) {
                        // This margin and the bottom margin below are multiplied by maxSize,
                        // unlike the fixed paddings inside ButtonLayout.
                        bottom.linkTo(buttonLayout.top, margin = SpacingDimens.contentPadding * maxSize)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                maxSize = maxSize,
            )
            ButtonLayout(
                modifier =
                    Modifier.constrainAs(buttonLayout) {
                        bottom.linkTo(parent.bottom, margin = SpacingDimens.contentPadding * maxSize)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // fillToConstraints stretches the button block between the parent's start
                        // and end, which the weighted landscape row and the full-width portrait
                        // buttons rely on to have a width to divide.
                        width = Dimension.fillToConstraints
                    },
                maxSize = maxSize,
                isPortrait = isPortrait,
                restartButtonOnClick = restartButtonOnClick,
                continueButtonOnClick = continueButtonOnClick,
            )
        }
    }
}
