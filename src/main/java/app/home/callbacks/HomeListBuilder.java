/*
 * Fills a LazyColumn with one leading HomeItemContent item, followed by one AccountListContent row
 * per element of list. The header and the rows share the same sheet state and coroutine scope.
 */
package app.home.callbacks;

import java.util.List;

import jp.torretro.model.domain.profile.UserId;
import jp.torretro.portal.presentation.home.HomeItemContent;

import lists.ListItemKeyLambda;

public final class HomeListBuilder implements c9.l {
    public final n9.D_2 coroutineScope;
    public final Q.l1_2 sheetState;
    public final List list;
    public final UserId userId;
    public final c9.l onItemClick;

    /**
     * Unlike the field order, the parameters run sheet state, click callback, list, user id,
     * scope.
     */
    public HomeListBuilder(Q.l1_2 modalBottomSheetState, c9.l function1, List list, UserId userId, n9.D_2 coroutineScope) {
        this.list = list;
        this.coroutineScope = coroutineScope;
        this.sheetState = modalBottomSheetState;
        this.userId = userId;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        G.G_2 LazyColumn = (G.G_2) obj;
        List list = this.list;
        d9.l.f(list, "$list");
        n9.D_2 coroutineScope = this.coroutineScope;
        d9.l.f(coroutineScope, "$coroutineScope");
        Q.l1_2 sheetState = this.sheetState;
        d9.l.f(sheetState, "$sheetState");
        d9.l.f(LazyColumn, "$this$LazyColumn");
        // The header is added before the rows so that it stays at the top of the column.
        LazyColumn.b(null, null, new b0.a_2(-1249897652, true, new HomeItemContent(sheetState, coroutineScope)));
        // Adds list.size() rows, keyed by index through ListItemKeyLambda. An empty list leaves
        // only the header.
        LazyColumn.d(list.size(), new ListItemKeyLambda(list, 1), new b0.a_2(-1091073711, true, new AccountListContent(sheetState, this.onItemClick, list, this.userId, coroutineScope)));
        return O8.l.a;
    }
}
