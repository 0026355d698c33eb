/*
 * Renders the home screen: a grid of home menu buttons inside a modal bottom sheet that lists the
 * user's accounts, fed by the state flows of three view models. HomeScreen owns the coroutine
 * scope and the sheet state and passes both down. HomeScreenContent builds the sheet around the
 * grid, and taps on sheet rows, the account card and menu buttons travel back up as callbacks that
 * reach the view models (menu selection, account switch, account menu). The sheet is opened or
 * hidden only by coroutines launched on that shared scope. The opt-in is needed because the modal
 * sheet APIs and the onClick overload of Surface used here are marked ExperimentalMaterialApi.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package jp.torretro.portal.presentation.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import app.portal.ClickableContainer
import app.portal.ObserveViewModelEffect
import app.home.callbacks.ModalSheetComposables
import app.portal.LoadingOverlay
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.model.domain.profile.UserId
import jp.torretro.model.domain.profile.UserType
import jp.torretro.portal.R
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.MainViewModel.Orientation as OrientationState
import jp.torretro.portal.presentation.home.HomeViewModel.HomeUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import multiaccount.MultiAccountViewModel
import multiaccount.MultiAccountViewModel.MultiAccountUiState
import app.theme.ColorPalette
import app.theme.FontSizes
import app.theme.SpacingDimens

/**
 * Root composable that wires the view models to HomeScreenContent and closes the sheet whenever
 * the lifecycle reaches ON_START.
 */
@Composable
fun HomeScreen(
    homeViewModel: HomeViewModel,
    mainViewModel: MainViewModel,
    multiAccountViewModel: MultiAccountViewModel,
) {
    // Each collectAsState collects while this composable is in composition and recomposes it on
    // every new value; state2 is the main state and state3 the multi-account state.
    val state by homeViewModel.uiStateFlow.collectAsState()
    val state2 by mainViewModel.uiState.collectAsState()
    val state3 by multiAccountViewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and this one state object is shared by the lifecycle handler, the
    // header close button, the account rows and the account menu click, so they all act on the
    // same sheet.
    val sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    // The Boolean passed to onItemClick is ignored here, and menuSelect always receives true as
    // its last argument.
    Surface(
        color = ColorPalette.background,
    ) {
        // state2 is read inside the click lambda, so the stopwatch passed to menuSelect is the
        // one current at tap time, not at composition.
        HomeScreenContent(
            state,
            state3,
            state2.orientation,
            scope,
            sheetState,
            onItemClick = { homeEntity, _ ->
                homeViewModel.menuSelect(homeEntity, state2.stopwatch, true)
            },
            onDismiss = { multiAccountViewModel.switchAccount(it) },
            onAccountMenuClick = {
                homeViewModel.onAccountMenuClick()
                scope.launch(block = HalfExpandCoroutine(sheetState))
            },
        )
    }
    // Close the account sheet whenever the screen comes back to the foreground.
    ObserveViewModelEffect { event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // hide() is a suspending animation, so it must run in a coroutine on the
                // remembered scope rather than directly in the event callback.
                scope.launch { sheetState.hide() }
            }
            else -> {}
        }
    }
}

/**
 * Wraps content in a bottom sheet whose list holds one leading item from HomeItemContent, then one
 * row per account. A row is checked when its userId equals userId. With a null onDismiss, taps on
 * rows do nothing.
 */
@Composable
fun ModalAccountSheet(
    accounts: List<AccountEntity>,
    userId: UserId?,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    onDismiss: ((AccountEntity) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // A single item comes before the account rows, built from the same scope and sheet
                // state.
                item(content = HomeItemContent(coroutineScope, sheetState))
                // An empty accounts list leaves only the leading item in the sheet.
                items(accounts) { account ->
                    AccountListBottomSheetMenuItem(
                        account,
                        account.userId == userId,
                        onClick = { onDismiss?.invoke(it) },
                    )
                }
            }
        },
        sheetState = sheetState,
        content = { content() },
    )
}

/** The account sheet's header: the close button and the title. */
@Composable
fun HomeTopBar(coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) =
    AccountListBottomSheetHeaderItem(coroutineScope, sheetState)

/** The home card of the current account; its mark shows while [currentAccountFlow] holds true. */
@Composable
fun AccountCard(
    accountEntity: AccountEntity,
    currentAccountFlow: Flow<Boolean>,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Shows false until the flow emits. Passing a new flow instance restarts collection from that
    // initial value.
    val hasUnread by currentAccountFlow.collectAsState(initial = false)
    AccountMenuItem(accountEntity, hasUnread, modifier, onClick)
}

/**
 * Sheet header of fixed height, with a 32 dp close button at the start and the title centred in
 * the box.
 */
@Composable
fun AccountListBottomSheetHeaderItem(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(2131165834))
            .padding(SpacingDimens.spacingMedium),
    ) {
        // Closing launches hide() on the caller's scope, so the sheet animates shut without
        // blocking the click.
        ClickableContainer(
            onClick = { coroutineScope.launch { sheetState.hide() } },
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(32.dp),
            content = ModalSheetComposables.modalSheetContent,
        )
        Text(
            text = stringResource(R.string.home_title),
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.button.copy(
                fontSize = FontSizes.title,
                textAlign = TextAlign.Start,
            ),
        )
    }
}

/**
 * Works out the layout values from orientation and the tablet flag, then places the home grid as
 * the content of the account sheet. Sheet rows report the picked account through onAccountClick.
 * The card reports its taps through onAccountMenuClick.
 */
@Composable
fun HomeScreenContent(
    state: HomeUiState,
    state3: MultiAccountUiState,
    orientation: OrientationState,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onItemClick: ((HomeEntity, Boolean) -> Unit)? = null,
    onDismiss: ((AccountEntity) -> Unit)? = null,
    onAccountMenuClick: (() -> Unit)? = null,
) {
    val itemSpacing = 4.5.dp
    // The tablet flag is a boolean resource, so its value depends on the device configuration. It
    // also decides showOutIcon for the grid.
    val isTablet = LocalContext.current.resources.getBoolean(R.bool.is_tablet)
    val gridColumnSize = when (orientation) {
        OrientationState.LANDSCAPE -> integerResource(2131492944)
        OrientationState.PORTRAIT -> integerResource(2131492944)
    }
    // Portrait gets 23 dp of side spacing and landscape gets 32 dp. This value goes to
    // HomeBoxContent as columnSpacing.
    val horizontalPadding = if (orientation == OrientationState.PORTRAIT) 23.dp else 32.dp
    val modalSheetEntity = state3.accountList
    // userId is null when there is no current account. In that case only a row whose own userId is
    // also null would be checked.
    val userId = state3.currentAccount?.userId
    // This is keyed on onDismiss, so a new callback replaces the cached lambda, and an unchanged
    // one keeps the same instance for the sheet.
    // Picking an account hides the sheet while the switch starts.
    val onAccountClick: (AccountEntity) -> Unit = remember(onDismiss) {
        AccountSelectCallback(coroutineScope, onDismiss, sheetState)
    }
    ModalAccountSheet(modalSheetEntity, userId, sheetState, coroutineScope, onAccountClick) {
        // The account card's unread mark is on if any account, not just the current one, is
        // unread.
        val anyUnread = state3.accountList.any { it.isUnread }
        // Rebuilt only when the current account or anyUnread changes. Other recompositions keep
        // the same flowOf instance, so whatever collects it does not restart at its initial value.
        // For example, if one of two accounts is unread, anyUnread is true, and it stays true
        // until no account is unread.
        val accountHolder = remember(state3.currentAccount, anyUnread) {
            HomeViewModel.AccountHolder(state3.currentAccount, flowOf(anyUnread))
        }
        // The grid content gets no header spacing and 4.5 dp vertical spacing. The account tap is
        // wrapped, so a null onAccountMenuClick makes it do nothing.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            content = HomeBoxContent(
                columnSpacing = horizontalPadding,
                headerSpacing = 0.dp,
                verticalSpacing = itemSpacing,
                columnCount = gridColumnSize,
                onAccountClick = { onAccountMenuClick?.invoke() },
                onItemClick = onItemClick,
                state = state,
                accountHolder = accountHolder,
                showOutIcon = isTablet,
            ),
        )
    }
}

/**
 * One sheet row per account: an overlay driven by account.isUnread, the school name, the display
 * name with its role, and a check mark on the current account. Note that account.isActive (the
 * entity's flag, which picks white or tertiary styling) is separate from the local isActive, which
 * only gates clicks.
 */
@Composable
fun AccountListBottomSheetMenuItem(
    account: AccountEntity,
    isCheck: Boolean = false,
    onClick: (AccountEntity) -> Unit,
) {
    // Re-enables the item one second after a click to prevent double taps.
    var isActive by remember { mutableStateOf(true) }
    // Keyed on isActive, so the effect restarts each time the flag flips. Only the false case
    // waits, and the coroutine is cancelled if the row leaves composition.
    LaunchedEffect(key1 = isActive) {
        if (!isActive) {
            kotlinx.coroutines.delay(1000)
            isActive = true
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                if (account.isActive) {
                    // Rows for active accounts get a white background; the rest use the screen
                    // background.
                    ColorPalette.white
                } else {
                    ColorPalette.background
                },
            )
            .clickable(enabled = isActive) {
                // The flag is cleared before onClick runs, so a second tap that arrives before the
                // 1000 ms delay finishes is rejected by clickable(enabled = false).
                isActive = false
                onClick(account)
            },
    ) {
        Column(
            modifier = Modifier.padding(start = SpacingDimens.spacingMedium),
        ) {
            // LoadingOverlay receives the account's unread flag as its argument.
            LoadingOverlay(account.isUnread)
        }
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1F),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = account.statusesEntity.schoolName,
                modifier = Modifier
                    .wrapContentHeight(Alignment.Top)
                    .padding(start = SpacingDimens.spacingSmall, top = SpacingDimens.spacingMedium),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2.copy(
                    color = if (account.isActive) {
                        ColorPalette.tertiary
                    } else {
                        ColorPalette.surface
                    },
                    textAlign = TextAlign.Start,
                ),
            )
            Spacer(modifier = Modifier.height(SpacingDimens.spacingSmall))
            // The role comes from looking up accountType in UserType. When it has no role
            // resource, the text is the display name followed by a single space.
            val role = UserType.valueOfName(account.statusesEntity.accountType).role?.let {
                stringResource(it)
            } ?: ""
            Text(
                text = "${account.statusesEntity.userDisplayName} $role",
                modifier = Modifier
                    .wrapContentHeight(Alignment.Top)
                    .padding(
                        start = SpacingDimens.spacingXSmall,
                        end = SpacingDimens.spacingMedium,
                        bottom = SpacingDimens.spacingMedium,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = if (account.isActive) {
                        ColorPalette.tertiary
                    } else {
                        ColorPalette.surface
                    },
                    textAlign = TextAlign.Start,
                ),
            )
        }
        // Only the row for the current account, decided by the userId match in ModalAccountSheet,
        // shows the check image.
        if (isCheck) {
            Image(
                painter = painterResource(id = R.drawable.check),
                contentDescription = "check",
                modifier = Modifier.padding(end = SpacingDimens.spacingLarge),
            )
        }
    }
}

/**
 * The bordered account card on the home screen. It shows the account's school name, display name
 * and role, with an account-select icon at the top end and an overlay driven by isCheck.
 */
@Composable
fun AccountMenuItem(
    account: AccountEntity,
    isCheck: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Re-enables the item one second after a click to prevent double taps.
    var isActive by remember { mutableStateOf(true) }
    LaunchedEffect(key1 = isActive) {
        if (!isActive) {
            kotlinx.coroutines.delay(1000)
            isActive = true
        }
    }
    Surface(
        onClick = remember(onClick) {
            {
                isActive = false
                onClick()
            }
        },
        modifier = modifier,
        enabled = isActive,
        color = Color.White,
        border = BorderStroke(0.5.dp, SolidColor(ColorPalette.outline)),
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    start = SpacingDimens.spacingMedium,
                    top = SpacingDimens.spacingMedium,
                    end = SpacingDimens.spacingMedium - SpacingDimens.spacingXXSmall,
                    bottom = SpacingDimens.spacingMedium,
                )
                .background(ColorPalette.white),
        ) {
            Column(
                Modifier.weight(1F),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = account.statusesEntity.schoolName,
                    modifier = Modifier.wrapContentHeight(Alignment.Top),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Start),
                )
                val role = UserType.valueOfName(account.statusesEntity.accountType).role?.let {
                    stringResource(it)
                } ?: ""
                Text(
                    text = "${account.statusesEntity.userDisplayName} $role",
                    modifier = Modifier
                        .wrapContentHeight(Alignment.Top)
                        .padding(top = SpacingDimens.spacingSmall, end = SpacingDimens.spacingSmall),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Start),
                )
            }
            Box(
                contentAlignment = Alignment.TopEnd,
            ) {
                Box(
                    modifier = Modifier.size(32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.account_select),
                        contentDescription = "Account Select button",
                        tint = ColorPalette.surface,
                    )
                }
                // The overlay is drawn after the icon box in the same Box, so it sits on top of
                // the icon at the top-end corner.
                LoadingOverlay(isCheck)
            }
        }
    }
}

/**
 * A square menu button that loads its icon with Glide and reports taps with the entity it
 * represents. Button and icon sizes come from dimension resources.
 */
@Composable
fun HomeIconButton(
    homeEntity: HomeEntity,
    onClick: (HomeEntity) -> Unit,
) {
    val buttonSize = dimensionResource(2131165378)
    val iconSize = dimensionResource(2131165381)
    val isTablet = LocalContext.current.resources.getBoolean(R.bool.is_tablet)
    // When getOutIconVisible(isTablet) is true, the bundled home_icon bitmap replaces the entity's
    // own icon. The result is passed to Glide as its image model.
    val icon: Any? = if (homeEntity.getOutIconVisible(isTablet)) {
        ImageBitmap.imageResource(id = R.drawable.home_icon)
    } else {
        homeEntity.icon
    }
    // Taps within a second of the last accepted one are ignored, so a double tap opens one page.
    var lastClickAt by remember { mutableStateOf(0L) }
    Surface(
        onClick = {
            val now = System.currentTimeMillis()
            if (now - lastClickAt >= 1000L) {
                lastClickAt = now
                onClick(homeEntity)
            }
        },
        modifier = Modifier.size(buttonSize),
        color = Color.White,
        border = BorderStroke(0.5.dp, SolidColor(ColorPalette.outline)),
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // The loaded image is kept in Glide's disk cache under DiskCacheStrategy.ALL.
            // previewPlaceholder applies only in Compose previews, where no image is loaded.
            GlideImage(
                imageModel = { icon },
                modifier = Modifier.size(iconSize),
                requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
                previewPlaceholder = R.drawable.home_menu,
            )
        }
    }
}
