package app.auth;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

public final class SignInResultHandler implements OnSuccessListener<AuthResult> {
    public final MicrosoftSignInManager manager;

    public SignInResultHandler(MicrosoftSignInManager manager) {
        this.manager = manager;
    }

    /**
     * Hands the result's credential to the manager unchecked; onTokenResult rejects one without an
     * id token.
     */
    @Override
    public final void onSuccess(AuthResult result) {
        MicrosoftSignInManager manager = this.manager;
        manager.onTokenResult(result.getCredential());
    }
}
