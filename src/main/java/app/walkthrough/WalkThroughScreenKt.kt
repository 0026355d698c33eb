/*
 * Builds a swipeable onboarding walkthrough with Jetpack Compose. WalkThroughScreen reads the view
 * model's UI state, picks which WalkThroughType pages to show and passes them, with two callbacks,
 * to WalkThroughPagerContents. That composable sizes the image from the screen configuration,
 * shows one page per type in a HorizontalPager with a dot indicator, and reports the Screen of the
 * current page back through setScreen. WalkThroughPage lays out a page in portrait and
 * WalkThroughDetailPage in landscape; the button appears only on LEAD_TO_LOGIN, and its click
 * reaches onClickLogin. The small text, image and button composables are shared by both layouts.
 */
package app.walkthrough

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.annotation.DrawableRes
import app.theme.ColorPalette
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.model.type.WalkThroughType
import kotlin.math.min

/**
 * Draws a flat button with the primary background, 8 percent rounded corners and zero elevation;
 * when onClick is null the button stays enabled but a tap does nothing.
 */
@Composable
fun WalkThroughPager(
    modifier: Modifier,
    onClick: (() -> Unit)? = null
) {
    Button(
        modifier = modifier,
        onClick = { onClick?.invoke() },
        shape = RoundedCornerShape(8),
        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.primary),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp),
    ) {
        Text(
            text = stringResource(id = R.string.walkthrough_start_button_title)
        )
    }
}

/**
 * Bold body1 text used for each page's main message.
 */
@Composable
fun MessageText(modifier: Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.body1.copy(
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * Caption text in the secondary colour; callers pass the resolved notice string.
 */
@Composable
fun NoticeText(modifier: Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.caption.copy(
            color = ColorPalette.secondary
        )
    )
}

/**
 * Loads the drawable resource as a painter; size and placement come entirely from the caller's
 * modifier.
 */
@Composable
fun WalkThroughImage(modifier: Modifier, @DrawableRes imageRes: Int) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = "",
        modifier = modifier
    )
}

@Composable
fun WalkThroughPagerContents(
    types: List<WalkThroughType>,
    onClick: (() -> Unit)? = null,
    onScreen: ((Screen) -> Unit)? = null
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val config = LocalConfiguration.current
        val isLandScape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        val availableHeight = config.screenHeightDp
        val availableWidth = config.screenWidthDp
        // Turns the integer percent resource into a fraction, so 60 becomes 0.6.
        val buttonHeight = integerResource(R.integer.walkthrough_image_size_percent) * 0.01f
        // image size as a percentage of the shorter screen side
        val buttonWidth = (min(availableWidth, availableHeight) * buttonHeight).toInt()
        // The pager starts on page 0, and its page count is read from the types list.
        val pagerState = rememberPagerState { types.size }
        // The effect below is keyed only on pagerState, so these updated-state holders let it read
        // the latest list and callback without being restarted.
        val currentTypes by rememberUpdatedState(types)
        val currentOnScreen by rememberUpdatedState(onScreen)
        // snapshotFlow emits the page shown at start and then each change of the current page, so
        // page 0 is reported at once and later pages are reported as the user swipes.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { pageIndex ->
                currentTypes.getOrNull(pageIndex)?.screen?.let {
                    currentOnScreen?.invoke(it)
                }
            }
        }
        // The pages fill the pager: a reference of this layout used inside the pager's pages would make
        // the layout measure itself again and again.
        val (walkthrough, tabPadding) = createRefs()
        // The pager is pinned to all four parent edges, so it takes the whole layout.
        val walkthroughModifier = Modifier.constrainAs(walkthrough) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
        // Orientation is read once per composition of the layout; landscape pages use the
        // row-based detail layout, and both layouts get the same image size in dp.
        HorizontalPager(
            state = pagerState,
            modifier = walkthroughModifier
        ) { pageIndex ->
            if (isLandScape) {
                WalkThroughDetailPage(
                    Modifier.fillMaxSize(),
                    types[pageIndex], buttonWidth, onClick
                )
            } else {
                WalkThroughPage(
                    Modifier.fillMaxSize(),
                    types[pageIndex], buttonWidth, onClick
                )
            }
        }
        // Declared after the pager, so the indicator is drawn above it, anchored to the bottom
        // edge and centred horizontally.
        PagerIndicator(
            state = pagerState,
            pageCount = types.size,
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.walkthrough_indicate_margin_bottom))
                .constrainAs(tabPadding) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            indicatorColorNormal = ColorPalette.secondary,
            indicatorColorBigger = ColorPalette.accent,
            dotSize = dimensionResource(R.dimen.walkthrough_indicate_dot_size),
            margin = dimensionResource(R.dimen.walkthrough_indicate_dot_margin),
        )
    }
}

/**
 * Portrait page: a centred column of image, bold message and then either the button and notice
 * (login page) or the notice and a spacer (other pages).
 */
@Composable
fun WalkThroughPage(
    modifier: Modifier,
    type: WalkThroughType,
    buttonWidth: Int,
    onClick: (() -> Unit)? = null
) {
    val topIndent = dimensionResource(R.dimen.walkthrough_message_margin_top)
    val partIndent = dimensionResource(R.dimen.walkthrough_notice_margin_top)
    val titleIndent = dimensionResource(R.dimen.walkthrough_button_margin_top)
    val buttonOverlap = dimensionResource(R.dimen.button_height)
    val maxWidth = dimensionResource(R.dimen.button_width)
    // A type without a notice resolves to an empty string, so NoticeText is still composed on
    // every page.
    val notice = type.notice?.let { stringResource(it) } ?: ""
    val message = stringResource(type.message)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WalkThroughImage(Modifier.size(buttonWidth.dp), type.image)
        MessageText(Modifier.padding(top = topIndent), message)
        when (type) {
            // Only the login page places the button between the message and the notice.
            WalkThroughType.LEAD_TO_LOGIN -> {
                WalkThroughPager(
                    Modifier
                        .padding(top = titleIndent)
                        .width(maxWidth)
                        .height(buttonOverlap),
                    onClick
                )
                NoticeText(Modifier.padding(top = partIndent), notice)
            }
            else -> {
                // The spacer takes the place of the button's height; with no notice it also adds
                // both margins. For example, with a 48 dp button, 8 dp notice margin and 16 dp
                // button margin, it is 72 dp without a notice and 48 dp with one. Because the
                // column is centred, this height shifts where the image and message sit.
                var spacerOffset = buttonOverlap
                if (type.notice == null) {
                    spacerOffset += partIndent + titleIndent
                }
                NoticeText(Modifier.padding(top = partIndent), notice)
                Spacer(Modifier.height(spacerOffset))
            }
        }
    }
}

@Composable
fun WalkThroughScreen(walkThroughViewModel: WalkThroughViewModel) {
    // Reading value inside the composition makes the screen recompose on each new UI state.
    val state = walkThroughViewModel.uiState.collectAsState().value
    // MULTI_ACCOUNT appears only while the multi-account feature is enabled. Removing it with
    // minus keeps the enum declaration order for the other pages.
    val types = if (state.isMultiAccountEnabled) {
        WalkThroughType.values().toList()
    } else {
        WalkThroughType.values().toList() - WalkThroughType.MULTI_ACCOUNT
    }

    // The lambdas forward the login click and each reported screen to the view model.
    WalkThroughPagerContents(
        types = types,
        onClick = { walkThroughViewModel.onClickLogin() },
        onScreen = { screen -> walkThroughViewModel.setScreen(screen) }
    )
}

/**
 * Landscape page: the image sits on the left, and a ConstraintLayout filling the rest of the row
 * centres the text, plus the button on the login page.
 */
@Composable
fun WalkThroughDetailPage(
    modifier: Modifier,
    type: WalkThroughType,
    buttonWidth: Int,
    onClick: (() -> Unit)? = null
) {
    val whiteSpace = dimensionResource(R.dimen.walkthrough_image_margin_start)
    val topIndent = dimensionResource(R.dimen.walkthrough_notice_margin_top)
    val titleIndent = dimensionResource(R.dimen.walkthrough_button_margin_top)
    // These are the same dimension resources as the portrait page under different local names:
    // here partIndent holds the button height and topIndent the notice margin.
    val partIndent = dimensionResource(R.dimen.button_height)
    val maxWidth = dimensionResource(R.dimen.button_width)
    val notice = type.notice?.let { stringResource(it) } ?: ""
    Row(modifier) {
        // Padding is applied after size, so it sits inside the fixed square; for example, a 216 dp
        // square with 16 dp start padding leaves a 200 dp wide area for the image.
        WalkThroughImage(modifier = Modifier
            .size(buttonWidth.dp)
            .padding(start = whiteSpace)
            .align(Alignment.CenterVertically), imageRes = type.image)
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The button is centred vertically; the message is chained above it through its bottom
            // edge and bottom padding, and the notice hangs below it.
            if (type == WalkThroughType.LEAD_TO_LOGIN) {
                val (titleRef, buttonRef, noticeRef) = createRefs()
                MessageText(
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            bottom.linkTo(buttonRef.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = titleIndent),
                    text = stringResource(type.message)
                )
                WalkThroughPager(
                    Modifier
                        .constrainAs(buttonRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .width(maxWidth)
                        .height(partIndent),
                    onClick
                )
                NoticeText(
                    modifier = Modifier
                        .constrainAs(noticeRef) {
                            top.linkTo(buttonRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = topIndent),
                    text = notice
                )
            } else {
                // With no button, the message itself is centred, and the notice is attached under
                // it only when the type has one, unlike the portrait page, which always composes
                // NoticeText.
                val (buttonRef, noticeRef) = createRefs()
                MessageText(
                    modifier = Modifier
                        .constrainAs(buttonRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    text = stringResource(type.message)
                )
                if (type.notice != null) {
                    NoticeText(
                        modifier = Modifier
                            .constrainAs(noticeRef) {
                                top.linkTo(buttonRef.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(top = topIndent),
                        text = notice
                    )
                }
            }
        }
    }
}
