/*
 * Function2 that a Composer calls to rerun ProgressIndicatorScreenKt.ProgressIndicatorScreen. It
 * sets the lowest bit of the stored $$changed and passes the result through n5.b_2.m. The Integer
 * argument is only unboxed, so it must be non-null.
 */
package app.portal;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 再コンポーズ時にComposable関数を呼び直すためのラムダ
public final class ChangedWrapper implements Function2 {
    public final int $$changed;

    public ChangedWrapper(int changed) {
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = n5.b_2.m($$changed | 1);
        ProgressIndicatorScreenKt.ProgressIndicatorScreen(updateChangedFlags, composer);
        return Unit.INSTANCE;
    }
}
