/*
 * b returns a fixed value chosen by kind: the parallax-bottom drawable id for 0, Unit for every
 * other kind.
 */
package app.stopwatch.ui;

import jp.torretro.portal.R;
import kotlin.Unit;

public final class ResourceIdSupplier implements c9.a_2 {
    public final int kind;

    public ResourceIdSupplier(int i2)
    {
        this.kind = i2;
    }

    @Override
    public final Object b() {
        switch(this.kind) {
            case 0:
                // Returned boxed as an Integer, since b returns Object.
                return R.drawable.img_portal_stopwatch_complete_parallax_bottom;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
