/*
 * Button listener on a ConfirmDialog2. It builds a view intent from the dialog's URL, passes it
 * with the LaunchViewModel to DialogCoroutines.openPlayStore, then finishes the host activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import app.launch.LaunchViewModel;

/**
 * ボタン押下時の動作（URLを開き、Activityを終了する）
 * @param dialog Dialog
 * @param which Which
 */
public final class OpenUrlClickListener2 implements DialogInterface.OnClickListener {
    public final ConfirmDialog2 $fragment;

    public OpenUrlClickListener2(ConfirmDialog2 fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       LaunchViewModel viewModel = (LaunchViewModel)this.$fragment.getViewModel();
       Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.$fragment.getUrl()));
       DialogCoroutines.openPlayStore(viewModel, intent);
       Activity activity = this.$fragment.getActivity();
       // getActivity returns null once the fragment is detached, and in that case nothing is
       // finished.
       if (activity != null) {
          activity.finish();
       }

    }
}
