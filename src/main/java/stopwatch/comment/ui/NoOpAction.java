/*
 * Does nothing when invoked except return O8.l.a, and holds no state.
 */
package stopwatch.comment.ui;

public final class NoOpAction implements c9.a_2 {

    @Override
    public final Object b() {
        return O8.l.a;
    }
}
