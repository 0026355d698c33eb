/*
 * Raw Function0 that stores an index at construction; both switch branches return the same
 * Unit.INSTANCE, so the index has no effect on the result.
 */
package app.dialog;

import app.kotlin.Unit;
import app.kotlin.functions.Function0;

/**
 * どのインデックスでも Unit を返す
 */
public final class UnitProvider implements Function0 {
    public final int index;

    public UnitProvider(int index) {
       this.index = index;
    }

    @Override
    public final Object invoke() {
       switch (this.index) {
          case 0:
             return Unit.INSTANCE;
          default:
             return Unit.INSTANCE;
       }
    }
}
