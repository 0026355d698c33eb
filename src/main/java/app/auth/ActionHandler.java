/*
 * Adapts two unrelated callbacks to the one-argument function interface. `kind` picks the branch,
 * and `target` is cast to whatever that branch needs. Kind 0 treats the value as a sign-in result
 * and pulls the token from its credential. It then either delivers the token to the sign-in
 * manager or reports a failure. Any other kind forwards the value to a callback target when one is
 * set, and both branches return the shared void value.
 */
package app.auth;

import jp.torretro.auth.FirebaseAuthenticationException;
import jp.torretro.model.domain.notification.InformationListItemEntity;

import common.VoidValue;
import credentials.SignInResult;
import credentials.TokenCredential;
import functions.OneArgFunction;
import logging.AppLogger;

public final class ActionHandler implements OneArgFunction {
    public final int kind;
    public final Object target;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    SignInResult result = (SignInResult) value;
                    MicrosoftSignInManager microsoftSignInManager = (MicrosoftSignInManager) target;
                    TokenCredential credential = result.getCredential();
                    // `credential` is already typed as `TokenCredential`, so this test is false
                    // only when it is null, and the token then stays null.
                    boolean isTokenCredential = credential instanceof TokenCredential;
                    String token = null;
                    if (!isTokenCredential) {
                        credential = null;
                    }
                    if (credential != null) {
                        token = credential.getToken();
                    }
                    AppLogger.log.debug("authenticateGoogleCredential:success");
                    // A null or zero-length token is not delivered; it goes to the error path
                    // under the FIREBASE provider with code "-1000".
                    if (token != null && token.length() != 0) {
                        microsoftSignInManager.deliverResult(new AuthState.FetchedToken(token));
                    } else {
                        AuthProvider provider = AuthProvider.FIREBASE;
                        microsoftSignInManager.handleException2(provider, new FirebaseAuthenticationException("Token is null or empty.", "-1000"));
                    }
                    return VoidValue.INSTANCE;
                }
            default:
                {
                    InformationListItemEntity entity = (InformationListItemEntity) value;
                    OneArgFunction callback = (OneArgFunction) target;
                    // A null target makes this branch a no-op that still returns the void value.
                    if (callback != null) {
                        callback.invoke(entity);
                    }
                    return VoidValue.INSTANCE;
                }
        }
    }
}
