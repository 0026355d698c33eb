/*
 * Runs a captured c9.a_2 from b(), chosen by kind: kind 0 first hands it to d9.l.f with the label
 * "$headerUpEvent" and then calls it, while every other kind calls it only when it is non-null;
 * each branch returns O8.l.a.
 */
package stopwatch.comment.ui;

public final class HeaderUpDispatchLambda implements c9.a_2 {
    public final int kind;
    public final c9.a_2 captured;

    public HeaderUpDispatchLambda(int kind, c9.a_2 captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                c9.a_2 headerUpEvent = this.captured;
                d9.l.f(headerUpEvent, "$headerUpEvent");
                headerUpEvent.b();
                return O8.l.a;
            case 1:
                if (captured != null) {
                    captured.b();
                }
                return O8.l.a;
            default:
                if (captured != null) {
                    captured.b();
                }
                return O8.l.a;
        }
    }
}
