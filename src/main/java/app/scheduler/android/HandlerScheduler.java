/*
 * Runs actions on the thread of an Android Handler, either posted directly by scheduleDirect or
 * sent through workers from createWorker. Each action is wrapped in a ScheduledRunnable. That
 * wrapper routes thrown errors to RxJavaPlugins.onError, and it can be cancelled by removing it
 * from the handler's queue. A worker tags each message it sends with itself as the token, so
 * disposing the worker removes its pending messages in one call and makes later schedule calls
 * return an empty disposable.
 */
package app.scheduler.android;

import internaldisposables.EmptyDisposable;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import plugins.RxJavaPlugins;
import core.Scheduler;

/** A {@link Scheduler} which executes actions on {@code handler}. */
public final class HandlerScheduler extends Scheduler {
    /**
     * Shared by every worker and every direct task, so all actions run on this handler's Looper
     * thread.
     */
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    // Actions are always posted without delay.
    @Override
    public Disposable scheduleDirect(Runnable run, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // unit.toMillis(0L) is 0 for any unit, so the action is queued to run as soon as the
        // handler reaches it.
        handler.postDelayed(scheduled, unit.toMillis(0L));

        return scheduled;
    }

    /**
     * The same object is both the queued task and its cancel handle.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override public void dispose() {
            // Removes this runnable only while it is still queued; it has no effect on a run that
            // has started or finished.
            handler.removeCallbacks(this);
        }

        @Override public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                // Errors go to the global plugin handler instead of escaping into the Looper.
                RxJavaPlugins.onError(t);
            }
        }
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;

        /**
         * Volatile so that a dispose() on another thread is seen by schedule().
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        // Actions are always sent without delay.
        @Override public Disposable schedule(Runnable run, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            handler.sendMessageDelayed(message, unit.toMillis(0L));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes every pending callback and message whose obj is this worker; runnables
            // posted by scheduleDirect carry no token and are not touched.
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }
}
