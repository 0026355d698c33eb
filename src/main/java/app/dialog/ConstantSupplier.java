/*
 * Returns a fixed value on each invoke: kind 0 gives Unit, and every other kind gives the same
 * boxed integer.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConstantSupplier implements Function0 {
    public ConstantSupplier(int kind) {
        this.kind = kind;
    }
    public final int kind;
    @Override
    public final Object invoke() {
        switch (kind){
            case 0: return Unit.INSTANCE;
            default:return 2131230853;
        }
    }
}
