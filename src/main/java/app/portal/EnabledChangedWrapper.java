/*
 * Function2 that a Composer calls to rerun LoadingOverlayKt.LoadingOverlay with the stored
 * $isAuthLoading flag and with $$changed, its lowest bit set, passed through n5.b_2.m. The
 * constructor takes changed first and isAuthLoading second.
 */
package app.portal;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 再コンポーズ時にComposable関数を呼び直すためのラムダ
public final class EnabledChangedWrapper implements Function2 {
    public final boolean $isAuthLoading;
    public final int $$changed;

    public EnabledChangedWrapper(int changed, boolean isAuthLoading) {
        this.$isAuthLoading = isAuthLoading;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = n5.b_2.m($$changed | 1);
        LoadingOverlayKt.LoadingOverlay($isAuthLoading, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
