/*
 * Returns Unit without any other effect, for callers that require a Function0.
 */
package app.portal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 何もしない空のラムダ
public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
