package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.launch.LaunchViewModel;

public final class ExitOrHomeClickListener implements DialogInterface.OnClickListener {
    public final UrlConfirmDialog dialog;

    public ExitOrHomeClickListener(UrlConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UrlConfirmDialog dialog = this.dialog;
        // isLaunch chooses between resuming the launch and closing the host activity. A
        // detached dialog has no activity, so nothing is finished.
        if (dialog.isLaunch()) {
            ((LaunchViewModel) dialog.getViewModel()).continueLaunch();
        } else {
            Activity activity = dialog.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
