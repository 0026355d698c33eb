/*
 * Animates the pager to the page at index, with a page offset of 0.0f and a default spring.
 */
package infopager

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

suspend fun animateScroll(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index, 0.0f, spring())
}
