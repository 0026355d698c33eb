/*
 * Reacts to each result of the WebView update check. Only a Success result whose data is not NONE
 * does anything. For that result, it builds a localized title and description from the update
 * type's title, builds a market URL from its package name, puts the three strings into a
 * RetryDialog's arguments, and shows the dialog on the parent fragment manager. Other results are
 * ignored.
 */
package app.ui.login;

import android.os.Bundle;

import java.util.Arrays;

import jp.torretro.domain.base.UseCase;
import jp.torretro.domain.verification.CheckWebViewUpdateRequiredUseCase;
import jp.torretro.model.domain.verification.WebViewUpdateType;
import jp.torretro.portal.R;
import jp.torretro.portal.presentation.login.LoginFragment;

import androidx.lifecycle.Observer;

import app.dialog.RetryDialog;

/**
 * Observes the WebView update check (CheckWebViewUpdateRequiredUseCase): a WebView older than the
 * version remote config requires gets RetryDialog, which opens the store and finishes.
 */
public final class WebViewUpdateDialogHandler implements Observer<Object> {

    public final LoginFragment fragment;

    public WebViewUpdateDialogHandler(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // This throws ClassCastException if the observed source emits anything other than a
        // PortalResult.
        UseCase.PortalResult portalResult = (UseCase.PortalResult) obj;
        LoginFragment this_observeWebViewUpdate = fragment;
        if (portalResult instanceof CheckWebViewUpdateRequiredUseCase.WebViewUpdateResult.Success) {
            CheckWebViewUpdateRequiredUseCase.WebViewUpdateResult.Success callback = (CheckWebViewUpdateRequiredUseCase.WebViewUpdateResult.Success) portalResult;
            if (callback.getData() != WebViewUpdateType.NONE) {
                // The same localized title is the format argument for both the dialog title and
                // the description.
                Object[] titleArgs = {this_observeWebViewUpdate.getString(callback.getData().getTitle())};
                String string = this_observeWebViewUpdate.getResources().getString(R.string.free_text_webview_update_title, titleArgs);
                Object[] messageArgs = {this_observeWebViewUpdate.getString(callback.getData().getTitle())};
                String string2 = this_observeWebViewUpdate.getResources().getString(R.string.free_text_webview_update_description, messageArgs);
                String format = String.format("market://details?id=%s", Arrays.copyOf(new Object[]{callback.getData().getPackageName()}, 1));
                RetryDialog updateDialog = new RetryDialog();
                Bundle bundle = new Bundle();
                bundle.putString("key_title", string);
                bundle.putString("key_message", string2);
                bundle.putString("key_url", format);
                // The arguments are set before show(), so they are in place when the dialog is
                // created.
                updateDialog.setArguments(bundle);
                // Each qualifying result shows a new dialog under tag "a"; nothing here checks
                // whether one is already showing.
                updateDialog.show(this_observeWebViewUpdate.getParentFragmentManager(), "a");
            }
        }
    }
}
