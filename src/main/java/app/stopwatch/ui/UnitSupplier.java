/*
 * Implements b to return Unit every time, holding no state.
 */
package app.stopwatch.ui;

import kotlin.Unit;

public final class UnitSupplier implements c9.a_2 {
    @Override
    public final Object b() {
        return Unit.INSTANCE;
    }
}
