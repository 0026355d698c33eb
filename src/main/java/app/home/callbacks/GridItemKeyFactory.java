/*
 * Given a grid item scope, returns an H.c_2 built from the span value that H.U_2.a computes from
 * the stored spanCount.
 */
package app.home.callbacks;

public final class GridItemKeyFactory implements c9.l {
    public final int spanCount;

    public GridItemKeyFactory(int i) {
        this.spanCount = i;
    }

    @Override
    public final Object invoke(Object obj) {
        H.B_2 item = (H.B_2) obj;
        d9.l.f(item, "$this$item");
        long span = H.U_2.a(this.spanCount);
        return new H.c_2(span);
    }
}
