/*
 * Raw Function1 that returns Unit; its argument must be a non-null Boolean, or the unboxing
 * throws.
 */
package app.dialog;

import app.kotlin.Unit;
import app.kotlin.functions.Function1;

/**
 * 結果を受け取っても何もしないコールバック
 */
public final class IgnoreBooleanCallback implements Function1 {
    @Override
    public final Object invoke(Object value) {
       ((Boolean) value).booleanValue();
       return Unit.INSTANCE;
    }
}
