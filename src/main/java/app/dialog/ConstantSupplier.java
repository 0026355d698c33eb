package app.dialog;

import callbacks.Callback;
import common.UnitValue;

/**
 * Kind 0 yields the unit value. Every other kind yields the same fixed integer.
 */
public final class ConstantSupplier implements Callback {
    public ConstantSupplier(int kind) {
        this.kind = kind;
    }
    public final int kind;
    @Override
    public final Object invoke() {
        switch (kind){
            case 0: return UnitValue.INSTANCE;
            default:return 2131230853;
        }
    }
}
