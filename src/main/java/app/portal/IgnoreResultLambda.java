/*
 * Function1 that takes a Lifecycle.Event. It fails on a null event through checkNotNullParameter
 * and otherwise returns Unit with no other effect.
 */
package app.portal;

import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// ライフサイクルイベントを受け取っても何もしない空のラムダ
public final class IgnoreResultLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Lifecycle.Event event = (Lifecycle.Event) obj;
        Intrinsics.checkNotNullParameter(event, "it");
        return Unit.INSTANCE;
    }
}
