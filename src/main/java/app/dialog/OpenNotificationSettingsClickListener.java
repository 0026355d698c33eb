package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.portal.bridge.IntentAction;
import app.host.FragmentHostActivity;
import jp.torretro.portal.presentation.MainViewModel;

public final class OpenNotificationSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequestDialog dialog;
    public final FragmentHostActivity activity;

    public OpenNotificationSettingsClickListener(PermissionRequestDialog dialog, FragmentHostActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionRequestDialog dialog = this.dialog;
        Context context = this.activity;
        Intent intent;
        // Without a specific settings action, fall back to the app details screen
        if (dialog.settingsAction != null) {
            intent = new Intent(dialog.settingsAction);
            // The package extra tells the specific settings screen which app to show.
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Here the package goes into the data URI in the package:<name> form, the form the app
            // details screen reads.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        MainViewModel viewModel = (MainViewModel) dialog.viewModel.getValue();
        IntentAction intentAction = new IntentAction(intent);
        // The intent is posted to the main view model's event stream rather than started from this
        // dialog. The dialog is dismissed right after posting.
        viewModel.intentEvents.post(intentAction);
        dialog.dismissInternal(false, false);
    }
}
