/*
 * Key listener that dismisses a SimpleConfirmDialog2 on the back key; it is the key-event
 * counterpart of CloseClickListener.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * BACKキー押下時にダイアログを閉じる
 */
public final class CloseKeyListener implements DialogInterface.OnKeyListener {
    public final SimpleConfirmDialog2 $fragment;

    public CloseKeyListener(SimpleConfirmDialog2 fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
       SimpleConfirmDialog2 this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       // Consumes only the back key's release (code 4, action 1); the key press and every other
       // key return false.
       if (keyCode == 4 && event.getAction() == 1) {
          this$0.dismiss();
          return true;
       } else {
          return false;
       }
    }
}
