/*
 * Exposes one HandlerScheduler bound to the main Looper. The holder class builds it when first
 * loaded, and the static block reads it and rejects null. Any failure is rethrown through
 * Exceptions.propagate, so initialising this class fails.
 */
package app.scheduler.android;

import exceptions.Exceptions;

import android.os.Handler;
import android.os.Looper;

/** Schedule actions on the {@linkplain Looper#getMainLooper() main thread}. */
public final class MainScheduler {
    public static final class MainSchedulerHolder {
        public static final HandlerScheduler instance =
                new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    public static final HandlerScheduler mainScheduler;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainSchedulerHolder.instance;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        mainScheduler = scheduler;
    }
}
