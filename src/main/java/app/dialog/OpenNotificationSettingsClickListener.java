package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.portal.bridge.IntentAction;
import androidx.fragment.app.FragmentActivity;
import jp.torretro.portal.presentation.MainViewModel;

public final class OpenNotificationSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequestDialog dialog;
    public final FragmentActivity activity;

    public OpenNotificationSettingsClickListener(PermissionRequestDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionRequestDialog dialog = this.dialog;
        Context context = this.activity;
        Intent intent;
        // Without a specific settings action, fall back to the app details screen
        if (dialog.getSettingsAction() != null) {
            intent = new Intent(dialog.getSettingsAction());
            // The package extra tells the specific settings screen which app to show.
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Here the package goes into the data URI in the package:<name> form, the form the app
            // details screen reads.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        MainViewModel viewModel = (MainViewModel) dialog.getViewModel();
        IntentAction intentAction = new IntentAction(intent);
        // The intent is sent on the app-wide event channel (through the main view model) rather
        // than started from this dialog. The dialog is dismissed right after posting.
        viewModel.getUiEvents().send(intentAction);
        dialog.dismiss();
    }
}
