package app.auth;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

/**
 * The success of a pending Microsoft sign-in: the result's credential goes to the manager. The
 * R8-merged Firebase In-App Messaging roles (impression clearing and tracking) are the library's own
 * code and are not kept here.
 */
public final class ImpressionHandler implements OnSuccessListener<AuthResult> {
    public final Object target;

    public ImpressionHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(AuthResult result) {
        MicrosoftSignInManager microsoftSignInManager = (MicrosoftSignInManager) target;
        microsoftSignInManager.onTokenResult(result.getCredential());
    }
}
