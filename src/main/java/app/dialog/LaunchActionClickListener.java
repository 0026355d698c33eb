package app.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import coroutines.Launcher;
import app.launch.LaunchViewModel;
import app.launch.NavigateEmergencySuspend;

public final class LaunchActionClickListener implements DialogInterface.OnClickListener {
    public final UrlConfirmDialog dialog;

    public LaunchActionClickListener(UrlConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UrlConfirmDialog dialog = this.dialog;
        LaunchViewModel viewModel = (LaunchViewModel) dialog.viewModel.getValue();
        String url = dialog.getUrl();
        // The navigation runs in the view model's scope, so it is tied to the view model's
        // lifetime rather than the dialog's. The URL is read at click time.
        Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new NavigateEmergencySuspend(viewModel, url, null), 3);
    }
}
