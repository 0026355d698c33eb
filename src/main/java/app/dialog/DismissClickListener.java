/*
 * Button listener that starts the LaunchViewModel's initial check for a ConfirmDialog2 and then
 * dismisses it; it is the click counterpart of BackKeyListener's index 0.
 */
package app.dialog;

import android.content.DialogInterface;

import app.launch.LaunchViewModel;

/**
 * 初期チェックを行ってダイアログを閉じる
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialog2 $fragment;

    public DismissClickListener(ConfirmDialog2 fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       ((LaunchViewModel)this.$fragment.getViewModel()).launchInitialCheck();
       this.$fragment.dismiss();
    }
}
