/*
 * Runs one of two jobs, chosen by the constructor through kind. With kind 0 it fails a pending
 * TaskCompletionSource with an IOException("TIMEOUT"). With kind 1 it runs on the measurement
 * worker thread and asks for a deferred deep link. It asks at most once per successful retrieval,
 * counts attempts in preferences and stops for good once the stored count reaches 5. The no-arg
 * constructor leaves payload unset, so a kind 1 task needs payload assigned to an
 * AppMeasurementHost before run is called.
 */
package app.messaging;

import app.measurement.AppMeasurementHost;
import app.measurement.DeferredDeepLinkFetcher;
import app.measurement.FeatureFlags;
import app.measurement.MeasurementController;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzoo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class DeferredDeepLinkTask implements Runnable {

    /**
     * Holds a TaskCompletionSource when kind is 0 and an AppMeasurementHost when kind is 1, and
     * run casts it to match.
     */
    public Object payload;

    public final int kind;

    public DeferredDeepLinkTask(TaskCompletionSource payload) {
        this.kind = 0;
        this.payload = payload;
    }

    public DeferredDeepLinkTask() {
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                IOException exception = new IOException("TIMEOUT");
                // trySetException returns false when the task already finished, for example
                // because a reply arrived first, so the warning is logged only when this timeout
                // actually ends the request.
                if (((TaskCompletionSource) this.payload).trySetException(exception)) {
                    Log.w("Rpc", "No response");
                }
                break;
            case 1:
                ((AppMeasurementHost) this.payload).checkOnWorkerThread();
                if (((AppMeasurementHost) this.payload).getPreferences().deferredDeepLinkRetrieved.get()) {
                    ((AppMeasurementHost) this.payload).getLog().verbose.log("Deferred Deep Link already retrieved. Not fetching again.");
                } else {
                    // The counter is stored as incremented before the limit check, so every run
                    // counts as an attempt. Stored values 0 to 4 let five attempts through. A run
                    // that reads 5 writes 6, marks the link as retrieved and returns, so later
                    // runs stop at the check above.
                    long j = ((AppMeasurementHost) this.payload).getPreferences().deferredDeepLinkRetryCount.get();
                    ((AppMeasurementHost) this.payload).getPreferences().deferredDeepLinkRetryCount.set(j + 1);
                    if (j >= 5) {
                        ((AppMeasurementHost) this.payload).getLog().error.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                        ((AppMeasurementHost) this.payload).getPreferences().deferredDeepLinkRetrieved.set(true);
                        return;
                    } else if (zzoo.zza() && ((MeasurementController) ((AppMeasurementHost) this.payload).controller).config.isEnabled(null, FeatureFlags.DEFERRED_DEEP_LINK_FETCHER)) {
                        if (((AppMeasurementHost) this.payload).deferredDeepLinkFetcher == null) {
                            ((AppMeasurementHost) this.payload).deferredDeepLinkFetcher = new DeferredDeepLinkFetcher((AppMeasurementHost) this.payload, (MeasurementController) ((AppMeasurementHost) this.payload).controller);
                        }
                        ((AppMeasurementHost) this.payload).deferredDeepLinkFetcher.schedule(0);
                    } else {
                        ((MeasurementController) ((AppMeasurementHost) this.payload).controller).fetchDeferredDeepLink();
                        return;
                    }
                }
                break;
        }
    }
}
