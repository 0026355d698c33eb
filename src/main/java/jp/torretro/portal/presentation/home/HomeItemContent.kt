/*
 * Returns a lazy-list item lambda that draws the home top bar, which is given the scope and sheet
 * state it needs, followed by a divider.
 */
package jp.torretro.portal.presentation.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal fun HomeItemContent(scope: CoroutineScope, bottomSheetState: ModalBottomSheetState): @Composable LazyItemScope.() -> Unit = {
    HomeTopBar(scope, bottomSheetState)
    Divider()
}
