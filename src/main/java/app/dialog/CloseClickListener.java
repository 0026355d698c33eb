/*
 * Button listener that dismisses the given SimpleConfirmDialog2 whichever button was pressed, with
 * no callback or view model call.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * ダイアログを閉じる
 */
public final class CloseClickListener implements DialogInterface.OnClickListener {
    public final SimpleConfirmDialog2 $fragment;

    public CloseClickListener(SimpleConfirmDialog2 fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       this.$fragment.dismiss();
    }
}
