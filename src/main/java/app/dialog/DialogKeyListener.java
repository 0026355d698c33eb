/*
 * Key listener for a PortalErrorDialog. On the back key it runs the dialog's dismiss action, if
 * one is set, and then dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * BACKキー押下時に閉じる際の処理を呼んでダイアログを閉じる
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final PortalErrorDialog $fragment;

    public DialogKeyListener(PortalErrorDialog fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
       // Dialogが閉じられた際の処理を行う（BACKキーの検出）
       PortalErrorDialog this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       // Only the back key's release (code 4, action 1) is handled and consumed; all other events
       // return false.
       if (keyCode == 4 && event.getAction() == 1) {
          Function0<Unit> dismissAction = this$0.getDismissAction();
          // With no dismiss action set, the key simply closes the dialog.
          if (dismissAction != null) {
             dismissAction.invoke();
          }

          this$0.dismiss();
          return true;
       } else {
          return false;
       }
    }
}
