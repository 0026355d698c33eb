/*
 * Calls the wrapped c9.a_2 when it is non-null and returns O8.l.a either way, so a null delegate
 * makes b() do nothing.
 */
package stopwatch.comment.ui;

public final class NullSafeHeaderUpLambda implements c9.a_2 {
    public final c9.a_2 delegate;

    public NullSafeHeaderUpLambda(c9.a_2 function0) {
        this.delegate = function0;
    }

    @Override
    public final Object b() {
        c9.a_2 function0 = this.delegate;
        if (function0 != null) {
            function0.b();
        }
        return O8.l.a;
    }
}
