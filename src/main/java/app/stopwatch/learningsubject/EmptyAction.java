/*
 * Does nothing when invoked and returns Unit, serving as a no-op Function0.
 */
package app.stopwatch.learningsubject;

import function.Function0;

import core.Unit;

public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
