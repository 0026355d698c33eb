/*
 * Stores a size and two flag ints so that invoke can call AccountSwitchingScreensKt.AppLogo with
 * them, casting its first argument to h_2.
 */
package app.accountswitch.ui;

import c9.p_2;
import n5.b_2;
import T.h_2;

public final class SpacingComposable implements p_2 {
    public final float size;
    public final int changed;
    public final int defaultFlags;

    public SpacingComposable(float size, int changed, int defaultFlags) {
        this.size = size;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 turns changed 0 into 1 before b_2.m.
        int updatedChanged = b_2.m(changed | 1);
        AccountSwitchingScreensKt.AppLogo(size, (h_2) obj, updatedChanged, defaultFlags);
        return O8.l.a;
    }
}
