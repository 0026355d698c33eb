package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * A no-op action. invoke has no side effects and always returns Unit.INSTANCE.
 */
public final class UnitCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
