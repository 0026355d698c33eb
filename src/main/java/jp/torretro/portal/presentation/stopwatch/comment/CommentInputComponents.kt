/*
 * Builds the stopwatch comment screen: two time rows, a comment box backed by an Android EditText
 * with a character counter, and register and cancel buttons. StopwatchCommentInputScreen reads the
 * orientation and observes the view model's uiState, then hands both to
 * StopwatchCommentInputBarComposable. That composable formats the times, works out one scale
 * factor from the available height, and places every child in a ConstraintLayout. Each child
 * multiplies its fonts, heights and most paddings by that same factor. Typed text leaves through
 * the EditText's watcher to onCommentChanged, and the state only supplies the starting text.
 */
package jp.torretro.portal.presentation.stopwatch.comment

import android.view.Gravity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import app.stopwatch.ui.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.appcompat.widget.AppCompatEditText
import jp.torretro.model.domain.base.PortalError
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel.StopwatchCommentInputUiState
import app.portal.ProgressIndicatorScreen
import app.theme.ColorPalette
import app.theme.SpacingDimens
import app.theme.FontSizeTokens
import app.theme.SpacingTokens

/** Text sizes of the comment screen (before scaling): body text, the character count, the times. */
private object TextSizes {
    val body = FontSizeTokens.body
    val count = SpacingTokens.spacing12
    val time = SpacingTokens.spacing28
}

@Composable
internal fun CommentInputField(
    uiState: StopwatchCommentInputUiState,
    modifier: Modifier,
    scale: Float,
    onValueChange: (String) -> Unit,
) {
    ConstraintLayout(
        modifier = modifier.clickable(enabled = false) {},
    ) {
        val (textFieldRef, countRef, maxCountRef) = createRefs()
        // EditText.setPadding takes whole pixels, so the scaled dp is converted with the current
        // density and truncated. For example, 16.dp scaled by 0.5 at density 2.0 gives 16 px.
        val padding = with(LocalDensity.current) { (SpacingDimens.contentPadding * scale).toPx() }.toInt()

        // The factory runs once when the view is created, so the watcher keeps the onValueChange
        // lambda from that first composition. Later recompositions only go through update.
        AndroidView(
            factory = { context ->
                AppCompatEditText(context).apply {
                    setPadding(padding, padding, padding, padding)
                    setBackgroundResource(R.drawable.bg_stopwatch_comment_input)
                    hint = context.getString(R.string.stopwatch_comment_hint)
                    // TextView.textSize reads the number as sp, so the token's raw value is scaled
                    // here instead of a Compose TextUnit.
                    textSize = TextSizes.body.value * scale
                    gravity = Gravity.TOP
                    addTextChangedListener(CommentTextWatcher(onValueChange))
                }
            },
            modifier = Modifier
                .constrainAs(textFieldRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(countRef.top)
                    // The field stretches over all the height between the parent's top and the
                    // counter, so the counter row decides how tall the box can be.
                    height = Dimension.fillToConstraints
                }
                .padding(start = SpacingDimens.horizontalPadding, end = SpacingDimens.horizontalPadding)
                .fillMaxWidth(),
            update = { editText ->
                // Only the initial comment is pushed into the view; later input stays owned by the view.
                val text = editText.text
                if (text.isNullOrEmpty()) {
                    // An empty view is refilled from currentInputComment on each recomposition; a
                    // view that already has text is never overwritten.
                    editText.setText(uiState.currentInputComment)
                }
                editText.textSize = TextSizes.body.value * scale
            },
        )

        // Shows the current length from state and turns to the warning color once isOverMaxLength
        // is true. It ends at the start of the max-count text, so the two read as one label.
        Text(
            text = stringResource(R.string.stopwatch_comment_count, uiState.commentLength),
            modifier = Modifier
                .constrainAs(countRef) {
                    top.linkTo(textFieldRef.bottom, margin = SpacingDimens.commentCountTopMargin * scale)
                    end.linkTo(maxCountRef.start)
                    bottom.linkTo(parent.bottom)
                }
                .padding(bottom = SpacingDimens.bottomPadding * scale),
            maxLines = 1,
            style = MaterialTheme.typography.body2.copy(
                color = if (uiState.isOverMaxLength) ColorPalette.warning else ColorPalette.textSub,
                fontSize = TextSizes.count * scale,
            ),
        )

        // Top and bottom are both linked to the counter, which centers it vertically on the
        // counter's row.
        Text(
            text = stringResource(R.string.stopwatch_comment_count_max, StopwatchCommentInputViewModel.MAX_COMMENT_LENGTH),
            modifier = Modifier
                .constrainAs(maxCountRef) {
                    top.linkTo(countRef.top)
                    bottom.linkTo(countRef.bottom)
                    end.linkTo(parent.end, margin = SpacingDimens.commentCountEndMargin)
                }
                .padding(bottom = SpacingDimens.bottomPadding * scale),
            maxLines = 1,
            style = MaterialTheme.typography.body2.copy(fontSize = TextSizes.count * scale),
        )
    }
}

/**
 * In portrait, the label sits above the time; otherwise they share one row. The time uses the
 * larger time font in both cases.
 */
@Composable
fun TimeText(
    time: String,
    modifier: Modifier,
    scale: Float,
    isPortrait: Boolean,
) {
    if (isPortrait) {
        Column(modifier = modifier) {
            Text(
                text = stringResource(R.string.stopwatch_comment_time_label),
                maxLines = 1,
                style = MaterialTheme.typography.button.copy(fontSize = TextSizes.body * scale),
            )
            Text(
                text = time,
                modifier = Modifier.padding(top = SpacingDimens.textSpacing * scale),
                maxLines = 1,
                style = MaterialTheme.typography.button.copy(fontSize = TextSizes.time * scale),
            )
        }
    } else {
        // In landscape this padding is applied both to the row and to the label alone. The label
        // therefore sits one extra spacing lower than the time beside it.
        val topPadding = SpacingDimens.textSpacing * scale
        Row(
            modifier = modifier
                .wrapContentWidth(Alignment.Start)
                .padding(
                    start = SpacingDimens.horizontalPadding,
                    top = topPadding,
                    end = SpacingDimens.horizontalPadding,
                ),
        ) {
            Text(
                text = stringResource(R.string.stopwatch_comment_time_label),
                modifier = Modifier.padding(top = topPadding),
                maxLines = 1,
                style = MaterialTheme.typography.button.copy(fontSize = TextSizes.body * scale),
            )
            Text(
                text = time,
                modifier = Modifier.padding(start = SpacingDimens.textSpacing),
                maxLines = 1,
                style = MaterialTheme.typography.button.copy(fontSize = TextSizes.time * scale),
            )
        }
    }
}

@Composable
fun CancelButton(
    modifier: Modifier,
    scale: Float,
    onClick: () -> Unit,
) {
    // An outlined, flat button: zero elevation at rest and when pressed, with a 1 dp
    // primary-colored border.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(8),
        border = BorderStroke(1.dp, ColorPalette.primary),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorPalette.primary),
    ) {
        Text(
            text = stringResource(R.string.stopwatch_comment_cancel),
            maxLines = 1,
            style = MaterialTheme.typography.button.copy(
                color = ColorPalette.primary,
                fontSize = TextSizes.body * scale,
            ),
        )
    }
}

@Composable
fun RegisterButton(
    isEnabled: Boolean,
    modifier: Modifier,
    scale: Float,
    onClick: () -> Unit,
) {
    // While isEnabled is false, the button is drawn with the disabled background and ignores
    // clicks.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = isEnabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(8),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.primary,
            disabledBackgroundColor = ColorPalette.disabled,
        ),
    ) {
        Text(
            text = stringResource(R.string.stopwatch_register),
            maxLines = 1,
            style = MaterialTheme.typography.button.copy(
                color = ColorPalette.onPrimary,
                fontSize = TextSizes.body * scale,
            ),
        )
    }
}

@Composable
fun CommentButtons(
    isRegisterEnabled: Boolean,
    modifier: Modifier,
    scale: Float,
    isPortrait: Boolean,
    onRegisterClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // In portrait, register is stacked above cancel, each full width. In landscape, cancel is on
    // the left and register on the right.
    if (isPortrait) {
        Column(modifier = modifier) {
            val horizontalPadding = SpacingDimens.horizontalPadding
            RegisterButton(
                isEnabled = isRegisterEnabled,
                modifier = Modifier
                    .padding(start = horizontalPadding, end = horizontalPadding)
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.stopwatch_comment_button_height) * scale),
                scale = scale,
                onClick = onRegisterClick,
            )
            CancelButton(
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        top = SpacingDimens.contentPadding * scale,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.stopwatch_comment_button_height) * scale),
                scale = scale,
                onClick = onCancelClick,
            )
        }
    } else {
        // The two 0.5 weights split the row evenly, so each button gets half the width after its
        // padding.
        Row(modifier = modifier.wrapContentWidth(Alignment.Start)) {
            val horizontalPadding = SpacingDimens.horizontalPadding
            // Half of the spacing on each side of the gap between the two buttons.
            val halfSpacing = SpacingDimens.contentPadding / 2
            CancelButton(
                modifier = Modifier
                    .padding(start = horizontalPadding, end = halfSpacing)
                    .fillMaxWidth()
                    .weight(0.5f)
                    .height(dimensionResource(R.dimen.stopwatch_comment_button_height) * scale),
                scale = scale,
                onClick = onCancelClick,
            )
            RegisterButton(
                isEnabled = isRegisterEnabled,
                modifier = Modifier
                    .padding(start = halfSpacing, end = horizontalPadding)
                    .fillMaxWidth()
                    .weight(0.5f)
                    .height(dimensionResource(R.dimen.stopwatch_comment_button_height) * scale),
                scale = scale,
                onClick = onRegisterClick,
            )
        }
    }
}

@Composable
internal fun StopwatchCommentInputBarComposable(
    uiState: StopwatchCommentInputUiState?,
    isPortrait: Boolean,
    onRegisterClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    onValueChanged: ((String) -> Unit)? = null,
) {
    // Nothing is drawn until the first state arrives, because the screen observes with a null
    // initial value.
    if (uiState == null) return

    val fetchErrorData = uiState.fetchErrorData
    val postErrorData = uiState.postErrorData
    // A not-found on either fetch or post hides the whole bar.
    if (fetchErrorData?.portalError is PortalError.NotFoundError) return
    if (postErrorData?.portalError is PortalError.NotFoundError) return

    // When hours is zero, only the minutes go to the one-argument string; otherwise hours and
    // minutes both go to the two-argument string.
    val measurementTime: String = uiState.measurementTime.let { measurementTime ->
        if (measurementTime.hours == 0L) {
            stringResource(R.string.stopwatch_measurement_time_hour, measurementTime.minutes.toString())
        } else {
            stringResource(R.string.stopwatch_measurement_time, measurementTime.hours.toString(), measurementTime.minutes.toString())
        }
    }

    // A missing integration time still shows a row, with "-" in place of the minutes.
    val integrationTime: String = uiState.integrationTime?.let { integrationTime ->
        if (integrationTime.hours == 0L) {
            stringResource(R.string.stopwatch_measurement_time_hour, integrationTime.minutes.toString())
        } else {
            stringResource(R.string.stopwatch_measurement_time, integrationTime.hours.toString(), integrationTime.minutes.toString())
        }
    } ?: stringResource(R.string.stopwatch_measurement_time_hour, "-")

    BoxWithConstraints {
        // Constraints are in pixels, so both sizes are converted to dp before being compared with
        // the dp base height.
        val containerWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        val containerHeight = with(LocalDensity.current) { constraints.maxHeight.toDp() }
        val baseHeight = dimensionResource(R.dimen.stopwatch_comment_base_height)
        // Shrinks the content when the available height is below the designed height.
        val scale = if (containerHeight < baseHeight) containerHeight / baseHeight else 1f

        ConstraintLayout(
            modifier = Modifier.fillMaxSize().clickable(enabled = false) {},
        ) {
            val (timeRef, integrationTimeRef, inputRef, buttonsRef) = createRefs()

            TimeText(
                time = measurementTime,
                modifier = Modifier.constrainAs(timeRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                scale = scale,
                isPortrait = isPortrait,
            )
            TimeText(
                time = integrationTime,
                modifier = Modifier.constrainAs(integrationTimeRef) {
                    top.linkTo(timeRef.bottom)
                    start.linkTo(parent.start)
                },
                scale = scale,
                isPortrait = isPortrait,
            )
            CommentInputField(
                uiState = uiState,
                modifier = Modifier.constrainAs(inputRef) {
                    top.linkTo(integrationTimeRef.bottom)
                    bottom.linkTo(buttonsRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The comment box is given exactly the container's width, not a width taken
                    // from its start and end links.
                    width = Dimension.value(containerWidth)
                    // The box takes whatever height is left between the integration time and the
                    // buttons. The buttons are anchored to the bottom with a scaled fixed height.
                    height = Dimension.fillToConstraints
                },
                scale = scale,
                onValueChange = { onValueChanged?.invoke(it) },
            )
            CommentButtons(
                // Needs a loaded report, no fetch error and at most 200 characters.
                isRegisterEnabled = uiState.isRegisterButtonEnabled && !uiState.isOverMaxLength,
                modifier = Modifier.constrainAs(buttonsRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                scale = scale,
                isPortrait = isPortrait,
                onRegisterClick = { onRegisterClick?.invoke() },
                onCancelClick = { onCancelClick?.invoke() },
            )
        }

        // Drawn after the layout inside the same box, so the indicator covers the form while
        // loading.
        if (uiState.isLoading) {
            ProgressIndicatorScreen()
        }
    }
}

@Composable
fun StopwatchCommentInputScreen(
    stopwatchCommentInputViewModel: StopwatchCommentInputViewModel,
    onClose: () -> Unit,
) {
    // Any orientation other than landscape, including an undefined one, is treated as portrait.
    val isPortrait = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
    val uiState = stopwatchCommentInputViewModel.uiState.observeAsState(initial = null).value
    StopwatchCommentInputBarComposable(
        uiState = uiState,
        isPortrait = isPortrait,
        onRegisterClick = stopwatchCommentInputViewModel::registerComment,
        onCancelClick = { onClose() },
        onValueChanged = stopwatchCommentInputViewModel::onCommentChanged,
    )
}
