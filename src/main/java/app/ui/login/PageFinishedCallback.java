package app.ui.login;

import android.webkit.ValueCallback;

import java.util.Objects;

import jp.torretro.portal.presentation.login.LoginFragment;

import core.Result;
import core.ResultUtil;
import app.log.CrashLogger;
import json.JsonParser;

public final class PageFinishedCallback implements ValueCallback {

    public final LoginFragment.LoginWebViewClient listener;

    public PageFinishedCallback(LoginFragment.LoginWebViewClient loginWebViewClient) {
        this.listener = loginWebViewClient;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        Object parsed;
        // evaluateJavascript delivers the script result as JSON, so a string arrives quoted and
        // must be decoded.
        String json = (String) obj;
        try {
            JsonParser.Builder builder = new JsonParser.Builder();
            parsed = (String) new JsonParser(builder).adapter(String.class).fromJson(json);
        } catch (Throwable th) {
            parsed = ResultUtil.createFailure(th);
        }
        // A failed parse counts as a result other than "success"
        if (!Objects.equals((String) (parsed instanceof Result.Failure ? null : parsed), "success")) {
            // Only the exact decoded string success passes; JSON null or any other value is
            // recorded.
            CrashLogger.getInstance().record(new Throwable("Failed: LoginWebViewClient.onPageFinished:webView.evaluateJavascript()"));
        }
    }
}
