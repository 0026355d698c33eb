/*
 * Returns a constraints-aware box body that lays out the home screen as a lazy grid with a fixed
 * column count. It derives a per-item spacing from the box's width minus all column icons, then
 * passes that spacing with the other layout values, callbacks, state and account holder to
 * HomeGridContent, which supplies the grid items.
 */
package jp.torretro.portal.presentation.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.torretro.portal.presentation.home.HomeViewModel.AccountHolder
import app.home.callbacks.HomeGridContent
import app.theme.SpacingDimens
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.portal.R
import jp.torretro.portal.presentation.home.HomeViewModel.HomeUiState

internal fun HomeBoxContent(
    columnSpacing: Dp,
    headerSpacing: Dp,
    verticalSpacing: Dp,
    columnCount: Int,
    onAccountClick: () -> Unit,
    onItemClick: ((HomeEntity, Boolean) -> Unit)?,
    state: HomeUiState,
    accountHolder: AccountHolder,
    showOutIcon: Boolean,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val maxWidthDp = with(LocalDensity.current) { constraints.maxWidth.toDp() }
    val remainingWidth = maxWidthDp - dimensionResource(R.dimen.home_icon_size) * columnCount
    // Spread the width left over by the icons evenly around the columns.
    val itemSpacing = if (remainingWidth >= 0.dp) {
        // For example, a 360dp width with 4 columns and a 72dp icon leaves 72dp. That splits into
        // 5 gaps of 14.4dp, halved to 7.2dp.
        remainingWidth / (columnCount + 1) / 2
    } else {
        // When the icons alone are wider than the box, the spacing is clamped to zero instead of
        // going negative.
        0.dp
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = columnSpacing, top = SpacingDimens.medium, end = columnSpacing),
        content = HomeGridContent(itemSpacing, headerSpacing, verticalSpacing, columnCount, onAccountClick, onItemClick, state, accountHolder, showOutIcon),
    )
}
