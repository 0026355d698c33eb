package app.dialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import jp.torretro.portal.presentation.login.LoginFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.ui.login.LoginViewModel;

/**
 * One listener class serves two screens. Type 0 expects a FileDownloadBottomSheetDialogFragment and any other value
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
                    FileDownloadBottomSheetDialogFragment shareDialog = (FileDownloadBottomSheetDialogFragment) fragment;
                                        // Catching Throwable keeps a failed share from escaping the click handler.
                    try {
                        Intent intent = Intent.createChooser(shareDialog.getShareIntent(), shareDialog.getString(2132017298));
                        shareDialog.startActivity(intent);
                                            } catch (Throwable e) {
                        // Failures while opening the chooser are only reported, not rethrown
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    return;
                }
            default:
                {
                    LoginFragment loginFragment = (LoginFragment) fragment;
                    LoginViewModel viewModel = loginFragment.getViewModel();
                    // Runs in the login view model's scope, so the work is not bound to this view.
                    DialogCoroutines.openAppInfo(viewModel);
                    return;
                }
        }
    }
}
