/*
 * Completion listener for one pending request. When its task finishes, whether by success, failure
 * or cancellation, it removes the request's key from the owning registry's map under that map's
 * lock, then cancels the timeout future.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class PendingRequestCleanup implements OnCompleteListener {
    public final ScheduledFuture<?> timeoutFuture;
    public final String key;
    public final PendingRequestRegistry owner;

    public PendingRequestCleanup(PendingRequestRegistry pendingRequestMap, String key, ScheduledFuture<?> scheduledFuture) {
        this.owner = pendingRequestMap;
        this.key = key;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        PendingRequestRegistry pendingRequestMap = this.owner;
        String key = this.key;
        Future future = this.timeoutFuture;
        synchronized (pendingRequestMap.pendingRequests) {
            pendingRequestMap.pendingRequests.remove(key);
        }
        // cancel(false) does not interrupt a timeout that is already running. It is called after
        // the lock is released, so the synchronized block covers only the map removal.
        future.cancel(false);
    }
}
