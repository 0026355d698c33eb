/*
 * Checks the JSON-encoded result that a WebView script hands back. The result is decoded as a JSON
 * string with Moshi. Any result other than exactly "success", including a parse failure or a
 * non-string value, is reported to Crashlytics as a recorded exception.
 */
package app.ui.login;

import android.webkit.ValueCallback;

import java.util.Objects;

import jp.torretro.portal.presentation.login.LoginFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.moshi.Moshi;

public final class PageFinishedCallback implements ValueCallback<String> {

    public final LoginFragment.LoginWebViewClient listener;

    public PageFinishedCallback(LoginFragment.LoginWebViewClient loginWebViewClient) {
        this.listener = loginWebViewClient;
    }

    @Override
    public final void onReceiveValue(String json) {
        Object parsed;
        try {
            // The result arrives JSON-encoded: the text "\"success\"" decodes to success, and the
            // text null decodes to a null String.
            parsed = new Moshi.Builder().build().adapter(String.class).fromJson(json);
        } catch (Throwable th) {
            // A failed parse counts as a result other than "success"
            parsed = null;
        }
        // Objects.equals treats a null parse result as a mismatch rather than throwing.
        if (!Objects.equals(parsed, "success")) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Failed: LoginWebViewClient.onPageFinished:webView.evaluateJavascript()"));
        }
    }
}
