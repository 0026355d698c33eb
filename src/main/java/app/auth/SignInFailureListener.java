/*
 * Logs a failed provider sign-in and passes the exception to the sign-in manager under the
 * MICROSOFT provider.
 */
package app.auth;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class SignInFailureListener implements OnFailureListener {
    public final MicrosoftSignInManager manager;

    public SignInFailureListener(MicrosoftSignInManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(Exception exception) {
        MicrosoftSignInManager microsoftSignInManager = manager;
        Timber.e("startActivityForSignInWithProvider() exception: " + exception);
        // This path calls `handleException` with the SnsProvider type, unlike the other failure
        // paths, which use `handleException2`.
        microsoftSignInManager.handleException(SnsProvider.MICROSOFT, exception);
    }
}
