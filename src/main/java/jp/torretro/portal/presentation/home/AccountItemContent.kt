/*
 * Returns a lazy-grid item lambda that shows the holder's account as a clickable card. When the
 * holder's account is null, the item draws nothing.
 */
package jp.torretro.portal.presentation.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import jp.torretro.portal.presentation.home.HomeViewModel.AccountHolder
import app.theme.SpacingDimens

internal fun AccountItemContent(accountHolder: AccountHolder, itemWidth: Dp, onItemClick: () -> Unit): @Composable LazyGridItemScope.() -> Unit = {
    accountHolder.account?.let {
        // The card is inset by itemWidth on both sides and has a medium bottom gap. It also
        // receives the holder's flow along with the account.
        AccountCard(accountEntity = it, currentAccountFlow = accountHolder.flow, modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = itemWidth, end = itemWidth, bottom = SpacingDimens.medium), onClick = { onItemClick() })
    }
}
