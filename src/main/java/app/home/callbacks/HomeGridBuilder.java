/*
 * Fills the home screen's lazy vertical grid with an optional account label cell, followed by one
 * cell per HomeEntity in the UI state. Sizes, callbacks and the enabled flag are captured at
 * construction and passed unchanged to the cell content.
 */
package app.home.callbacks;

import java.util.List;

import grid.HomeItemKeyLambda;

import jp.torretro.model.domain.profile.HomeEntity;
import jp.torretro.portal.presentation.home.AccountLabelContent;
import jp.torretro.portal.presentation.home.HomeViewModel.HomeUiState;

import multiaccount.MultiAccountViewModel.MultiAccountUiState;

public final class HomeGridBuilder implements c9.l {
    public final int spanCount;
    public final float accountItemSize;
    public final c9.a_2 onAccountClick;
    public final c9.p_2 onItemToggle;
    public final HomeUiState homeUiState;
    public final MultiAccountUiState multiAccountUiState;
    public final boolean enabled;
    public final float itemSpacing;
    public final float itemSize;

    /**
     * The three floats map in order to accountItemSize, itemSize and itemSpacing, so swapping them
     * at a call site silently changes the layout.
     */
    public HomeGridBuilder(float f, float f2, float f3, int i, c9.a_2 function0, c9.p_2 function2, HomeUiState homeUiState, MultiAccountUiState multiAccountUiState, boolean z) {
        this.multiAccountUiState = multiAccountUiState;
        this.homeUiState = homeUiState;
        this.spanCount = i;
        this.accountItemSize = f;
        this.onAccountClick = function0;
        this.itemSize = f2;
        this.onItemToggle = function2;
        this.enabled = z;
        this.itemSpacing = f3;
    }

    @Override
    public final Object invoke(Object obj) {
        H.P_2 LazyVerticalGrid = (H.P_2) obj;
        MultiAccountUiState multiAccountUiState = this.multiAccountUiState;
        d9.l.f(multiAccountUiState, "$multiAccountUiState");
        HomeUiState homeUiState = this.homeUiState;
        d9.l.f(homeUiState, "$homeUiState");
        d9.l.f(LazyVerticalGrid, "$this$LazyVerticalGrid");
        // The label is added only for multi-account users, and it is added before the items so it
        // comes first in the grid.
        if (multiAccountUiState.isMultiAccountEnabled) {
            // GridItemKeyFactory supplies the label's span from spanCount, and AccountLabelContent
            // draws it with the account item size and click action.
            LazyVerticalGrid.c(null, new GridItemKeyFactory(this.spanCount), null, new b0.a_2(701946869, true, new AccountLabelContent(multiAccountUiState, this.accountItemSize, this.onAccountClick)));
        }
        // The list is read on each invocation. If it is empty, no item cells are added, but the
        // label can still appear.
        List<HomeEntity> list = homeUiState.items;
        // Adds list.size() cells. HomeItemKeyLambda derives each cell's key from its index, and
        // HomeListContent draws the entity at that index.
        LazyVerticalGrid.a(list.size(), new HomeItemKeyLambda(list, 1), new b0.a_2(1229287273, true, new HomeListContent(list, this.itemSize, this.onItemToggle, this.enabled, this.itemSpacing)));
        return O8.l.a;
    }
}
