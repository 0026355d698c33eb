/*
 * Adapts an Action to the platform OnBackInvokedCallback interface: each back invocation from the
 * system runs the wrapped action once.
 */
package app.activity;

import android.window.OnBackInvokedCallback;

import app.kotlin.functions.Action;
import app.kotlin.internal.KotlinIntrinsics;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final Action callback;

    public BackInvokedCallback(Action onBackInvoked) {
        this.callback = onBackInvoked;
    }

    public final void onBackInvoked() {
        Action onBackInvoked = this.callback;
        KotlinIntrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
