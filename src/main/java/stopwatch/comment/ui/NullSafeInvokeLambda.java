/*
 * Forwards b() to the wrapped c9.a_2 if one was given. With a null delegate nothing runs, and
 * O8.l.a is returned in both cases.
 */
package stopwatch.comment.ui;

public final class NullSafeInvokeLambda implements c9.a_2 {
    public final c9.a_2 delegate;

    public NullSafeInvokeLambda(c9.a_2 function0) {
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
