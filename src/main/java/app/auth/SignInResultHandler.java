package app.auth;

import common.VoidValue;
import credentials.SignInResult;
import functions.OneArgFunction;

public final class SignInResultHandler implements OneArgFunction {
    public final MicrosoftSignInManager manager;

    public SignInResultHandler(MicrosoftSignInManager manager) {
        this.manager = manager;
    }

    /**
     * Hands the result's credential to the manager unchecked; the returned VoidValue carries no
     * data.
     */
    @Override
    public final Object invoke(Object value) {
        SignInResult result = (SignInResult) value;
        MicrosoftSignInManager manager = this.manager;
        manager.onTokenResult(result.getCredential());
        return VoidValue.INSTANCE;
    }
}
