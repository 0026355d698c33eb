package app.auth;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;

import app.portal.PermissionRequester;
import app.push.PushPrefs;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * target's type depends on the callback used: PermissionRequester (the permission result) or
 * MicrosoftSignInManager (a failed pending Microsoft sign-in). The R8-merged roles of Firebase
 * In-App Messaging and Remote Config internals (contextual triggers, fetch callbacks) are the
 * libraries' own code and are not kept here.
 */
public final class ContextualTriggerListener implements OnFailureListener, ActivityResultCallback<Boolean> {
    public final Object target;

    public ContextualTriggerListener(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean value) {
        boolean isGranted = value != null && value;
        PermissionRequester requester = (PermissionRequester) target;
        if (isGranted) {
            Function0<kotlin.Unit> onGranted = requester.getOnGranted();
            if (onGranted != null) {
                onGranted.invoke();
            }
        } else {
            String key = requester.getPermission();
            SharedPreferences prefs = PushPrefs.prefs;
            // true until the permission has been asked for once
            boolean firstRequest = prefs.getBoolean(key, true);
            FragmentActivity host = requester.getFragment().getActivity();
            // The rationale callback runs only when no rationale should be shown (or there is no
            // host) and the permission was asked before; otherwise the first-request flag is
            // cleared.
            if ((host != null ? !host.shouldShowRequestPermissionRationale(key) : true) && !firstRequest) {
                Function0<kotlin.Unit> onRationale = requester.getOnRationale();
                if (onRationale != null) {
                    onRationale.invoke();
                }
            } else {
                SharedPreferences.Editor editor = PushPrefs.prefs.edit();
                editor.putBoolean(key, false).apply();
                editor.apply();
            }
            // Runs on every denial, after either branch above.
            Function0<kotlin.Unit> onDenied = requester.getOnDenied();
            if (onDenied != null) {
                onDenied.invoke();
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        MicrosoftSignInManager microsoftSignInManager = (MicrosoftSignInManager) target;
        Timber.e("pendingResultTask() exception: " + exception);
        microsoftSignInManager.handleException(SnsProvider.MICROSOFT, exception);
    }
}
