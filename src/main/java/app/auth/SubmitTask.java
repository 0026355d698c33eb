package app.auth;

import java.util.concurrent.Callable;

import common.VoidValue;
import functions.NoArgFunction;
import logging.AppLogger;
import text.Strings;

public final class SubmitTask implements Callable {
    public final NoArgFunction function;

    public SubmitTask(NoArgFunction function) {
        this.function = function;
    }

    /**
     * Logs the running thread's id, then runs the function; its result is dropped and VoidValue
     * returned.
     */
    @Override
    public final Object call() {
        NoArgFunction task = function;
        AppLogger.log.debug(Strings.concat("submit() thread number: ", Thread.currentThread().getId()));
        task.invoke();
        return VoidValue.INSTANCE;
    }
}
