/*
 * No-op Action: invoke does nothing else and always returns UnitValue.INSTANCE.
 */
package app.dialog;

import callback.Action;
import core.UnitValue;

public final class UnitCallback implements Action {
    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
