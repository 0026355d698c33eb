/*
 * Function2 that a Composer calls to rerun PullRefreshContentsKt.PullRefreshContents with the
 * stored enabled and refreshing flags, modifier, refresh action and content, a flag value derived
 * from $$changed, and $$default unchanged. Its second argument is unboxed as an Integer, so it
 * must not be null, but its value is discarded.
 */
package app.portal;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshWrapper implements Function2 {
    public final boolean $isEnabled;
    public final boolean $isRefreshing;
    public final F.G_2 $modifier;
    public final Function0 $onRefresh;
    public final Function3 $content;
    public final int $$changed;
    public final int $$default;

    public SwipeRefreshWrapper(boolean isEnabled, boolean isRefreshing, F.G_2 modifier, Function0 onRefresh, Function3 content, int changed, int changed2) {
        this.$isEnabled = isEnabled;
        this.$isRefreshing = isRefreshing;
        this.$modifier = modifier;
        this.$onRefresh = onRefresh;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Function0 onRefresh = this.$onRefresh;
        // onRefresh and content are checked before the call, so a null in either fails here. The
        // modifier is passed unchecked.
        Intrinsics.checkNotNullParameter(onRefresh, "$onRefresh");
        Function3 content = this.$content;
        Intrinsics.checkNotNullParameter(content, "$content");
        // The lowest bit of $$changed is set before n5.b_2.m; for example, 6 becomes 7.
        int updateChangedFlags = n5.b_2.m($$changed | 1);
        PullRefreshContentsKt.PullRefreshContents(this.$isEnabled, this.$isRefreshing, this.$modifier, onRefresh, content, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
