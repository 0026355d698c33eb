/*
 * Function0 that starts a pull-to-refresh: it marks the shared refreshing state true and then
 * calls the supplied refresh action.
 */
package app.portal;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshAction implements Function0 {
    public final Function0 $onRefresh;
    public final MutableState isRefreshingState;

    public RefreshAction(Function0 onRefresh, MutableState isRefreshingState) {
        this.$onRefresh = onRefresh;
        this.isRefreshingState = isRefreshingState;
    }

    @Override
    public final Object invoke() {
        Function0 onRefresh = this.$onRefresh;
        Intrinsics.checkNotNullParameter(onRefresh, "$onRefresh");
        MutableState isRefreshingState = this.isRefreshingState;
        Intrinsics.checkNotNullParameter(isRefreshingState, "$isRefreshingState$delegate");
        // The state is set before onRefresh runs, so it is already true while the action executes.
        // Nothing here sets it back to false.
        isRefreshingState.setValue(Boolean.TRUE);
        onRefresh.invoke();
        return Unit.INSTANCE;
    }
}
