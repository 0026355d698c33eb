package app.auth;

import com.google.android.gms.tasks.OnFailureListener;

import logging.AppLogger;

public final class SignInFailureListener implements OnFailureListener {
    public final MicrosoftSignInManager manager;

    public SignInFailureListener(MicrosoftSignInManager manager) {
        this.manager = manager;
    }

    /**
     * Logs the failure and reports it under the MICROSOFT provider, like the pending-result
     * failure path in ContextualTriggerListener.
     */
    @Override
    public final void onFailure(Exception exception) {
        MicrosoftSignInManager microsoftSignInManager = manager;
        AppLogger.log.error("startActivityForSignInWithProvider() exception: " + exception);
        microsoftSignInManager.handleException2(AuthProvider.MICROSOFT, exception);
    }
}
