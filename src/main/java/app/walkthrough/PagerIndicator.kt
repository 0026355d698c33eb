package app.walkthrough

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A row of [pageCount] dots under the walkthrough pager: the current page's dot is drawn in
 * [indicatorColorBigger] and a little larger, the others in [indicatorColorNormal]; [margin] is the
 * space on each side of a dot.
 */
@Composable
fun PagerIndicator(
    state: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    indicatorColorNormal: Color,
    indicatorColorBigger: Color,
    dotSize: Dp,
    margin: Dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pageCount) { index ->
            val isCurrent = index == state.currentPage
            Box(
                Modifier
                    .padding(horizontal = margin)
                    .size(if (isCurrent) dotSize * 1.25f else dotSize)
                    .background(if (isCurrent) indicatorColorBigger else indicatorColorNormal, CircleShape)
            )
        }
    }
}
