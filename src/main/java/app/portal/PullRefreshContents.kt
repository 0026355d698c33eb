/*
 * Wraps content in a pull-to-refresh container whose spinner follows a local flag, not
 * isRefreshing directly. A pull sets the flag and calls onRefresh; a later change of isRefreshing
 * clears it after 400 ms. content gets the same flag, and isEnabled only hides the indicator,
 * since pulling still calls onRefresh.
 */
package app.portal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshContents(
    isEnabled: Boolean = true,
    isRefreshing: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onRefresh: () -> Unit,
    content: @Composable (Boolean) -> Unit,
) {
    var refreshing by remember { mutableStateOf(false) }

    // Restarts only when isRefreshing changes; if the flag is set at that moment it clears 400 ms
    // later, and another change during the wait cancels and restarts it.
    LaunchedEffect(isRefreshing) {
        if (refreshing) {
            // clear the local refreshing flag shortly after isRefreshing changes
            delay(400)
            refreshing = false
        }
    }

    // The state reads the local flag, so the spinner stays up from the pull until that delayed
    // reset.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            refreshing = true
            onRefresh()
        }
    )

    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {

        // Content is drawn first, so the indicator lies over it at top centre, offset by
        // contentPadding.
        content(refreshing)

        if (isEnabled) {
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(contentPadding),
                contentColor = MaterialTheme.colors.primary,
                scale = true
            )
        }
    }
}
