/*
 * Builds one notification tab as a BadgedBox: BadgedTabContent draws the title, and
 * BadgedBoxContent fills the badge slot. The inputs are split between the two. pagerState,
 * infoType and selectedIndex go only to the title, which uses them to pick its colour.
 * refreshingState, enabled, title and onItemClick go only to the badge content.
 */
package infopager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.animation.core.MutableTransitionState as VisibilityState
import jp.torretro.model.domain.notification.InfoType

@Suppress("ktlint:standard:function-naming")
@Composable
@ExperimentalMaterial3Api
@ExperimentalFoundationApi
internal fun NotificationTabPage(
    infoType: InfoType,
    pagerState: PagerState,
    refreshingState: VisibilityState<Boolean>,
    enabled: Boolean,
    title: String,
    selectedIndex: Int,
    onItemClick: (String) -> Unit,
) {
    // Material3's BadgedBox draws the badge lambda at the top-end corner of the content lambda.
    BadgedBox(
        badge = {
            BadgedBoxContent(
                refreshingState = refreshingState,
                enabled = enabled,
                onItemClick = onItemClick,
                title = title,
            )
        },
        content = {
            BadgedTabContent(
                infoType = infoType,
                pagerState = pagerState,
                tabIndex = selectedIndex,
            )
        },
    )
}
