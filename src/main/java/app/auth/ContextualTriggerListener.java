/*
 * Acts as a shared callback whose `target` is cast differently by each interface method, so each
 * instance's target must match the method its caller uses. Accepting a batch gathers the distinct
 * non-empty event names from every campaign's triggers and hands them to the tracker's updater. A
 * permission result runs the granted, rationale or denied hooks and writes a per-permission flag
 * to shared preferences. A successful task starts two config fetches and continues once both end.
 * A failure is reported to the sign-in manager under the MICROSOFT provider.
 */
package app.auth;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Iterator;

import app.callback.BlockRunner;
import campaigns.Campaign;
import common.VoidValue;
import config.FetchCallback;
import config.RemoteConfigSource;
import controllers.Controller;
import func.ValueConsumer;
import functions.NoArgFunction;
import app.host.ActivityHost;
import inapp.TriggerTracker;
import logging.AppLogger;
import logs.ComposeUtils;
import messaging.Trigger;
import models.Batch;
import app.portal.PermissionRequester;
import results.ResultCallback;
import app.push.PushPrefs;

public final class ContextualTriggerListener implements OnFailureListener, ValueConsumer, OnCompleteListener, ResultCallback, BlockRunner.Block {
    public final Object target;

    public ContextualTriggerListener(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        Batch batch = (Batch) value;
        TriggerTracker triggerTracker = (TriggerTracker) target;
        // A set keeps each event name once, even when several triggers or campaigns share it.
        HashSet set = new HashSet<>();
        Iterator iterator = batch.getCampaigns().iterator();
        while (iterator.hasNext()) {
            for (Trigger trigger : ((Campaign) iterator.next()).getTriggers()) {
                // Triggers whose event name is null or empty add nothing.
                if (!TextUtils.isEmpty(trigger.getEvent().getName())) {
                    set.add(trigger.getEvent().getName());
                }
            }
        }
        if (set.size() > 50) {
            ComposeUtils.warn("Too many contextual triggers defined - limiting to 50");
        }
        ComposeUtils.debug("Updating contextual triggers for the following analytics events: " + set);
        triggerTracker.contextualTriggerUpdater.apply(set);
    }

    @Override
    public void onResult(Object value) {
        Boolean isGranted = (Boolean) value;
        PermissionRequester requester = (PermissionRequester) target;
        if (isGranted) {
            NoArgFunction<VoidValue> onGranted = requester.onGranted;
            if (onGranted != null) {
                onGranted.invoke();
            }
        } else {
            String key = requester.permission;
            SharedPreferences prefs = PushPrefs.prefs;
            // true until the permission has been asked for once
            boolean firstRequest = prefs.getBoolean(key, true);
            ActivityHost host = requester.fragment.host;
            // The rationale hook runs only when this is not the first request and either there is
            // no host or the host reports no rationale to show. For example, a second denial with
            // rationale suppressed ends up here.
            if ((host != null ? !host.shouldShowRationale(key) : true) && !firstRequest) {
                NoArgFunction<VoidValue> onRationale = requester.onRationale;
                if (onRationale != null) {
                    onRationale.invoke();
                }
            } else {
                // On a first request, or whenever a rationale may be shown, the flag is stored as
                // false, so later denials count as repeat requests.
                SharedPreferences.Editor editor = PushPrefs.prefs.edit();
                editor.putBoolean(key, false).apply();
                editor.apply();
            }
            // The denied hook runs on every denial, after whichever branch above was taken.
            NoArgFunction<VoidValue> onDenied = requester.onDenied;
            if (onDenied != null) {
                onDenied.invoke();
            }
        }
    }

    @Override
    public Object execute() {
        ((Controller) target).refresher.refresh();
        return null;
    }

    @Override
    public void onComplete(Task task) {
        RemoteConfigSource remoteConfigSource = (RemoteConfigSource) target;
        // An unsuccessful task starts no fetch, and nothing else happens.
        if (task.isSuccessful()) {
            Task[] tasks = new Task[2];
            Task primary = tasks[0] = remoteConfigSource.primaryProvider.fetch();
            Task secondary = tasks[1] = remoteConfigSource.secondaryProvider.fetch();
            // `whenAllComplete` finishes once both fetches end, whether they succeed or fail. The
            // callback then gets both tasks and runs on the source's executor.
            Task allComplete = Tasks.whenAllComplete(tasks);
            FetchCallback fetchCallback = new FetchCallback(remoteConfigSource, primary, secondary);
            allComplete.continueWithTask(remoteConfigSource.executor, fetchCallback);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        MicrosoftSignInManager microsoftSignInManager = (MicrosoftSignInManager) target;
        AppLogger.log.error("pendingResultTask() exception: " + exception);
        microsoftSignInManager.handleException2(AuthProvider.MICROSOFT, exception);
    }
}
