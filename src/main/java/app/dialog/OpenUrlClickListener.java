package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import bundles.BundleFactory;
import app.home.callbacks.NoticeDialogMenuSelectCoroutine;
import core.KeyValue;
import coroutines.Launcher;
import jp.torretro.portal.presentation.home.HomeViewModel;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final HomeUserDialog dialog;

    public OpenUrlClickListener(HomeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeUserDialog dialog = this.dialog;
        String urlTitle = dialog.urlTitle;
        // With no URL title, the menu-select work is skipped entirely, but the dialog is still
        // dismissed below.
        if (urlTitle != null) {
            HomeViewModel viewModel = (HomeViewModel) dialog.viewModel.getValue();
            KeyValue[] entries = new KeyValue[2];
            String url = dialog.getUrl();
            entries[0] = new KeyValue<>("key_url", url);
            entries[1] = new KeyValue<>("key_url_title", urlTitle);
            Bundle bundle = BundleFactory.create(entries);
            Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new NoticeDialogMenuSelectCoroutine(viewModel, bundle, null), 3);
        }
        // Dismissal comes after the launch. The coroutine belongs to the view model's scope, not
        // to the dialog.
        dialog.dismissInternal(false, false);
    }
}
