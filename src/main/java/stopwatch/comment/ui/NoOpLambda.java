/*
 * Returns O8.l.a from b() and does nothing else; it keeps no state.
 */
package stopwatch.comment.ui;

public final class NoOpLambda implements c9.a_2 {

    @Override
    public final Object b() {
        return O8.l.a;
    }
}
