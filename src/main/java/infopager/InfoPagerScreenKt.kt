/*
 * Draws the information screen in Compose. InfoPagerRoute collects the view model's state and
 * wires its actions to InfoPagerScreen, which lays out the tab row, the swipeable pager and the
 * error dialog; each page is a pull-to-refresh lazy list of date headers and items. One PagerState
 * is shared by tabs and pager, so a tab tap scrolls the pager and a swipe moves the selected tab.
 * Lists, badges and load-more requests are keyed by the lowercased InfoType name. Reaching a
 * list's last row requests its next page, and every page change after the first is reported for
 * tracking.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)

package infopager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.theme.ColorPalette
import jp.torretro.model.domain.notification.InfoType
import jp.torretro.model.domain.notification.InformationListItemEntity
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/** The title a date header row carries instead of a notification (see fetchNotificationsFor). */
private const val INFO_DATE = "INFO_DATE"

/**
 * The information screen of InfoPagerFragment: tabs delivery / reaction / announcement with their
 * unread badges, one list per tab with date headers, load-more at the end, pull refresh, the empty
 * text and the error dialog. The lists load when none is loaded yet or they belong to another
 * account (see InfoViewModel.needsReload).
 */
@Composable
fun InfoPagerRoute(infoViewModel: InfoViewModel) {
    // collectAsState recomposes the screen each time the view model emits a new InfoPagerUiState.
    val uiState by infoViewModel.uiState.collectAsState()
    // Load-more calls and tab scrolls run in this scope, which is cancelled when the route leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on the view model, so this runs once per view model instance and not on each
    // recomposition.
    LaunchedEffect(infoViewModel) {
        // Lists that home loaded already are kept; the tab badges are fetched on each showing.
        if (infoViewModel.needsReload()) infoViewModel.refresh(true) else updateBadges(infoViewModel, false)
    }
    // onLoadMore launches the suspend load in the remembered scope; the key it gets is the
    // lowercased InfoType name of the page whose last row appeared.
    InfoPagerScreen(
        uiState = uiState,
        coroutineScope = coroutineScope,
        onItemClicked = { infoViewModel.onItemClick(it, context) },
        onLoadMore = { key -> coroutineScope.launch { TabNameEffect(infoViewModel, key) } },
        onTabChanged = { key -> trackTab(infoViewModel, context, key) },
        onRefresh = { infoViewModel.refresh(true) },
        onErrorDismiss = { infoViewModel.clearError() },
    )
}

/** Loads the next page of the tab [infoType] (lowercased InfoType name). */
internal suspend fun TabNameEffect(infoViewModel: InfoViewModel, infoType: String) {
    infoViewModel.loadNotifications(infoType)
}

/** Each shown tab is tracked as its own screen. */
private fun trackTab(infoViewModel: InfoViewModel, context: Context, key: String) {
    // Any key other than delivery or reaction, announcement included, maps to INFO_ANNOUNCEMENT.
    val screen = when (key) {
        "delivery" -> Screen.INFO_DELIVERY
        "reaction" -> Screen.INFO_REACTION
        else -> Screen.INFO_ANNOUNCEMENT
    }
    // When no FragmentActivity lies behind the context, null is passed on to trackScreen.
    infoViewModel.analyticsTracker.trackScreen(context.findActivity() as? FragmentActivity, screen)
}

/**
 * Unwraps ContextWrapper layers until an Activity appears; a chain without one, such as the
 * application context, ends in null.
 */
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

@Composable
internal fun InfoPagerScreen(
    uiState: InfoViewModel.InfoPagerUiState,
    coroutineScope: CoroutineScope,
    onItemClicked: (InformationListItemEntity) -> Unit,
    onLoadMore: (String) -> Unit,
    onTabChanged: ((String) -> Unit)? = null,
    onRefresh: () -> Unit = {},
    onErrorDismiss: () -> Unit = {},
) {
    // remember keeps one list across recompositions; its order, the InfoType declaration order,
    // fixes which page and which tab each type gets.
    val infoTypes = remember { InfoType.values().toList() }
    // The page count follows the size of infoTypes, and page 0 is shown first.
    val pagerState = rememberPagerState(initialPage = 0) { infoTypes.size }
    // The tab is reported whenever the page changes (InfoTypeTabChangeAction); the first page is
    // the fragment's own screen view.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page at once and drop(1) discards it; swiping from page
        // 0 to page 1 then reports the second type's lowercased name.
        snapshotFlow { pagerState.currentPage }.drop(1).collect { page ->
            onTabChanged?.invoke(infoTypes[page].name.lowercase())
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        InfoTabs(coroutineScope, uiState.isBadgeVisible, pagerState, infoTypes)
        // The map is turned into page order; a type with no loaded list gets an empty one, which
        // shows the empty text.
        InfoPager(
            isRefreshing = uiState.isRefreshing,
            infoList = infoTypes.map { uiState.infoList[it.name.lowercase()].orEmpty() },
            pagerState = pagerState,
            infoTypes = infoTypes,
            onItemClicked = onItemClicked,
            onLoadMore = onLoadMore,
            onRefresh = onRefresh,
        )
    }
    // The dialog shows for as long as errorData is non-null; both dismissal and the close button
    // call onErrorDismiss, which has to clear errorData for the dialog to go away.
    uiState.errorData?.let { error ->
        AlertDialog(
            onDismissRequest = onErrorDismiss,
            title = { Text(error.title) },
            text = { Text(error.message) },
            confirmButton = {
                TextButton(onClick = onErrorDismiss) { Text(stringResource(R.string.common_close)) }
            },
        )
    }
}

/** The three tabs, each with its unread badge; a tap scrolls the pager to its page. */
@Composable
fun InfoTabs(
    coroutineScope: CoroutineScope,
    isBadgeVisible: Map<String, Boolean>,
    pagerState: PagerState,
    infoTypes: List<InfoType>,
) {
    // selectedTabIndex follows the pager, so the indicator moves on swipes as well as taps.
    TabRow(selectedTabIndex = pagerState.currentPage, containerColor = Color.White) {
        infoTypes.forEachIndexed { index, infoType ->
            val key = infoType.name.lowercase()
            // A key missing from the map counts as no badge.
            val hasBadge = isBadgeVisible[key] == true
            // remember without keys creates one transition state per tab position on first
            // composition; later passes only change targetState, so AnimatedVisibility animates
            // from where it is instead of starting over.
            val badgeState = remember { MutableTransitionState(hasBadge) }
            badgeState.targetState = hasBadge
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { coroutineScope.launch { animateScroll(pagerState, index) } },
                modifier = Modifier.padding(vertical = 12.dp),
            ) {
                NotificationTabPage(
                    infoType = infoType,
                    pagerState = pagerState,
                    refreshingState = badgeState,
                    enabled = hasBadge,
                    title = key,
                    selectedIndex = index,
                    onItemClick = {},
                )
            }
        }
    }
}

@Composable
fun InfoPager(
    isRefreshing: Boolean,
    infoList: List<List<InformationListItemEntity>>,
    pagerState: PagerState,
    infoTypes: List<InfoType>,
    onItemClicked: (InformationListItemEntity) -> Unit,
    onLoadMore: (String) -> Unit,
    onRefresh: () -> Unit,
) {
    // Pages are composed lazily; the key is computed per page so that each list asks for its own
    // tab's next page.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val key = infoTypes[page].name.lowercase()
        InfoList(
            isRefreshing = isRefreshing,
            infoList = infoList.getOrNull(page).orEmpty(),
            onItemClicked = onItemClicked,
            onReachedBottom = { onLoadMore(key) },
            onRefresh = onRefresh,
        )
    }
}

/** One tab's list with pull refresh; an empty list shows the empty text. */
@Composable
fun InfoList(
    isRefreshing: Boolean,
    infoList: List<InformationListItemEntity>,
    onItemClicked: (InformationListItemEntity) -> Unit,
    onReachedBottom: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The state follows isRefreshing on each recomposition, so the indicator mirrors the view
    // model's flag; onRefresh only starts the refresh.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)
    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        if (infoList.isEmpty()) {
            // During a refresh an empty list shows only the indicator, so the empty text does not
            // appear before the load finishes.
            if (!isRefreshing) EmptyMessage()
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                infoItems(infoList, onItemClicked, onReachedBottom)
            }
        }
        // Drawn last in the Box so it sits above the list or the empty text.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** The rows of a list (InfoLazyListBuilder): date headers and items; the last row asks for more. */
private fun LazyListScope.infoItems(
    infoList: List<InformationListItemEntity>,
    onItemClicked: (InformationListItemEntity) -> Unit,
    onReachedBottom: () -> Unit,
) {
    // Appending the index keeps keys unique even if two rows share an id or a date, which
    // LazyColumn requires.
    items(count = infoList.size, key = ListItemAccessor(infoList)) { index ->
        InfoListItemRenderer(infoList, onItemClicked)(index)
        // The load-more trigger is composed only in the last row; with 20 rows, index 19 fires it.
        if (index == infoList.lastIndex) OnAppearLastItem(onReachedBottom)
    }
}

/** Keys of the rows: header rows by their date, items by their id. */
class ListItemAccessor(private val list: List<InformationListItemEntity>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = list[index]
        // A header at index 3 gets "INFO_DATE:" plus its date plus ":3", and an item with id 42 at
        // index 4 gets "42:4".
        return if (item.title == INFO_DATE) "$INFO_DATE:${item.date}:$index" else "${item.id}:$index"
    }
}

/** Draws row [index] of [list]: a date header or an item. */
class InfoListItemRenderer(
    private val list: List<InformationListItemEntity>,
    private val onItemClicked: (InformationListItemEntity) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        val item = list[index]
        // A row is a header exactly when its title equals INFO_DATE; any other title is drawn as
        // an item.
        if (item.title == INFO_DATE) DateHeader(item) else InfoListItem(item, onItemClicked)
    }
}

/** Calls [onReachedBottom] once when the last row is shown. */
@Composable
fun LazyItemScope.OnAppearLastItem(onReachedBottom: () -> Unit) {
    // Keyed on Unit, so this runs each time the row enters composition: scrolling it away and back
    // calls onReachedBottom again, and after a load-more the new last row calls it for itself.
    LaunchedEffect(Unit) { onReachedBottom() }
}

/** A header row: the display date it carries (yyyy/MM/dd). */
@Composable
fun DateHeader(item: InformationListItemEntity) {
    Text(
        text = item.date,
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.background)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        style = MaterialTheme.typography.labelMedium,
    )
}

/** One information row: the unread mark, the title and the sender; a tap opens it. */
@Composable
fun InfoListItem(item: InformationListItemEntity, onItemClicked: (InformationListItemEntity) -> Unit) {
    // clickable comes before padding, so the whole padded row is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked(item) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8 dp dot is transparent once read, so the text keeps its position.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(if (item.isRead) Color.Transparent else ColorPalette.error),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column the width left after the dot and the spacer.
        Column(modifier = Modifier.weight(1f)) {
            // Unread items are bold; titles stop at two lines with an ellipsis.
            Text(
                text = item.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold,
                ),
            )
            // The sender line is left out when fromName is null.
            item.fromName?.let {
                Text(text = it, maxLines = 1, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    // The divider follows the Row inside the same lazy item, so every row ends with one.
    HorizontalDivider(color = ColorPalette.outline)
}

@Composable
fun EmptyMessage() {
    // verticalScroll makes the empty state scrollable, so the pull gesture still reaches
    // pullRefresh when there is no list.
    Box(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.info_list_empty),
            modifier = Modifier.padding(top = 48.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
