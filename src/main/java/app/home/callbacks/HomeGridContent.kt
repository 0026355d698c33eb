package app.home.callbacks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import jp.torretro.portal.R
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.portal.presentation.home.AccountItemContent
import jp.torretro.portal.presentation.home.HomeIconButton
import jp.torretro.portal.presentation.home.HomeSelectCallback
import jp.torretro.portal.presentation.home.HomeViewModel

/**
 * The home grid: the account card across the whole first row, then one cell per menu item, each
 * with [itemSpacing] on both sides and [verticalSpacing] split above and below.
 */
internal fun HomeGridContent(
    itemSpacing: Dp,
    headerSpacing: Dp,
    verticalSpacing: Dp,
    columnCount: Int,
    onAccountClick: () -> Unit,
    onItemClick: ((HomeEntity, Boolean) -> Unit)?,
    state: HomeViewModel.HomeUiState,
    accountHolder: HomeViewModel.AccountHolder,
    showOutIcon: Boolean,
): LazyGridScope.() -> Unit = {
    item(span = { GridItemSpan(columnCount) }, content = AccountItemContent(accountHolder, headerSpacing, onAccountClick))
    // Cells are addressed by index with no keys, so cell state is matched by position when the
    // menus change.
    items(state.homeMenuItemList.size) { index ->
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.home_icon_area_height))
                .padding(horizontal = itemSpacing, vertical = verticalSpacing / 2),
            contentAlignment = Alignment.Center,
        ) {
            HomeIconButton(state.homeMenuItemList[index], HomeSelectCallback(onItemClick, showOutIcon))
        }
    }
}
