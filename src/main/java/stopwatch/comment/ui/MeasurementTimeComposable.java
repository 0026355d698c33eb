/*
 * Calls CommentInputComponents.SummaryRow with the stored measurement time, modifier, elevation
 * and enabled flag, plus the composer passed as the first argument.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.stopwatch.comment.CommentInputComponents;

public final class MeasurementTimeComposable implements c9.p_2 {
    public final float $elevation;
    public final boolean $enabled;
    public final String $measurementTime;
    public final g0.f_2 $modifier;
    public final int $changed;

    public MeasurementTimeComposable(String str, g0.f_2 modifier, float f, boolean z, int i) {
        this.$measurementTime = str;
        this.$modifier = modifier;
        this.$elevation = f;
        this.$enabled = z;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        String measurementTime = this.$measurementTime;
        d9.l.f(measurementTime, "$measurementTime");
        g0.f_2 modifier = this.$modifier;
        d9.l.f(modifier, "$modifier");
        // The second argument is unboxed and dropped; only the stored $changed is used, with its
        // lowest bit forced on, so 6 becomes 7 before n5.b_2.m.
        int changedFlags = n5.b_2.m(this.$changed | 1);
        CommentInputComponents.SummaryRow(measurementTime, modifier, this.$elevation, this.$enabled, composer, changedFlags);
        return O8.l.a;
    }
}
