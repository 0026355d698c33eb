package app.auth;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public final class SubmitTask implements Callable<Unit> {
    public final Function0<?> function;

    public SubmitTask(Function0<?> function) {
        this.function = function;
    }

    /**
     * Logs the running thread's id, then runs the function; its result is dropped and Unit
     * returned.
     */
    @Override
    public final Unit call() {
        Function0<?> task = function;
        Timber.d("submit() thread number: " + Thread.currentThread().getId());
        task.invoke();
        return Unit.INSTANCE;
    }
}
