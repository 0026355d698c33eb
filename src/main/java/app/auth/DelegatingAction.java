package app.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import common.VoidValue;
import functions.NoArgFunction;
import functions.OneArgFunction;
import intents.SignInIntents;
import jp.torretro.portal.presentation.PortalEvent;
import jp.torretro.portal.presentation.launch.LaunchScreenFragment;
import results.ResultLauncher;
import signin.SignInClient;

/**
 * One class for three unrelated actions; kind fixes both the action and the runtime type target
 * must have, or the cast throws ClassCastException.
 */
public final class DelegatingAction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public DelegatingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind selects which captured action runs
        switch (kind) {
            case 0:
                {
                    MicrosoftSignInManager manager = (MicrosoftSignInManager) target;
                    SignInClient client = manager.googleSignInClient;
                    Context applicationContext = client.getApplicationContext();
                    int mode = client.getSignInMode();
                    // Zero-based mode: 2 (mode 3) picks the fallback intent, 3 (mode 4) the plain
                    // intent, anything else the no-implementation intent.
                    int index = mode - 1;
                    // Mode 0 is rejected; throw null raises a NullPointerException.
                    if (mode == 0) {
                        throw null;
                    }
                    Intent intent;
                    if (index != 2) {
                        if (index != 3) {
                            GoogleSignInOptions apiOptions = client.getApiOptions();
                            Object[] args = new Object[0];
                            SignInIntents.logger.log("getNoImplementationSignInIntent()", args);
                            intent = SignInIntents.createIntent(applicationContext, apiOptions);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        } else {
                            intent = SignInIntents.createIntent(applicationContext, client.getApiOptions());
                        }
                    } else {
                        GoogleSignInOptions apiOptions = client.getApiOptions();
                        Object[] args = new Object[0];
                        SignInIntents.logger.log("getFallbackSignInIntent()", args);
                        intent = SignInIntents.createIntent(applicationContext, apiOptions);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    }
                    ResultLauncher launcher = manager.googleSignInResultLauncher;
                    launcher.launch(intent);
                    return VoidValue.INSTANCE;
                }
            case 1:
                {
                    OneArgFunction uiEvent = (OneArgFunction) target;
                    uiEvent.invoke(PortalEvent.Refresh.INSTANCE);
                    return VoidValue.INSTANCE;
                }
            // Every kind other than 0 or 1 lands here, so target must then be a
            // LaunchScreenFragment.
            default:
                {
                    LaunchScreenFragment fragment = (LaunchScreenFragment) target;
                    fragment.launchAction.invoke();
                    return VoidValue.INSTANCE;
                }
        }
    }
}
