/*
 * Raw Function0 that returns Unit.INSTANCE and has no side effects.
 */
package app.dialog;

import app.kotlin.Unit;
import app.kotlin.functions.Function0;

/**
 * 何もしないコールバック
 */
public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
       return Unit.INSTANCE;
    }
}
