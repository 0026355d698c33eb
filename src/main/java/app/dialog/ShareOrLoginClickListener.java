package app.dialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import core.Failures;
import core.Outcomes;
import core.UnitValue;
import coroutines.Launcher;
import jp.torretro.portal.presentation.login.LoginFragment;
import app.log.CrashLogger;
import app.ui.login.AppInfoEventCoroutine;
import app.ui.login.LoginViewModel;

/**
 * One listener class serves two screens. Type 0 expects a ShareDialog fragment and any other value
 * expects a LoginFragment. A mismatched pairing fails the cast with a ClassCastException.
 */
public final class ShareOrLoginClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public ShareOrLoginClickListener(int i, Fragment fragment) {
        type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                {
                    ShareDialog shareDialog = (ShareDialog) fragment;
                    Object result;
                    // Catching Throwable keeps a failed share from escaping the click handler. The
                    // result holds either the unit value or the wrapped failure.
                    try {
                        Intent intent = Intent.createChooser(shareDialog.shareIntent, shareDialog.getString(2132017298));
                        shareDialog.startActivity(intent);
                        result = UnitValue.INSTANCE;
                    } catch (Throwable e) {
                        result = Failures.of(e);
                    }
                    // Failures while opening the chooser are only reported, not rethrown
                    Throwable error = Outcomes.errorOf(result);
                    if (error != null) {
                        CrashLogger.getInstance().recordException(error);
                    }
                    return;
                }
            default:
                {
                    LoginFragment loginFragment = (LoginFragment) fragment;
                    LoginViewModel viewModel = loginFragment.getViewModel();
                    // Runs in the login view model's scope, so the work is not bound to this view.
                    Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new AppInfoEventCoroutine(viewModel, null), 3);
                    return;
                }
        }
    }
}
