package app.dialog;

import android.content.DialogInterface;
import callbacks.Callback;
import common.UnitValue;
import app.portal.MessageDialog;
import host.BaseDialogFragment;
import app.kotlin.internal.KotlinIntrinsics;

/**
 * Kind 0 expects an InfoDialog and any other kind a ConfirmDialog. A mismatch fails the cast.
 */
public final class DialogButtonClickListener
   implements DialogInterface.OnClickListener {
   public final int kind;

   public DialogButtonClickListener(MessageDialog messageDialog, int i) {
      this.kind = i;
      this.dialog = messageDialog;
   }

   public final MessageDialog dialog;

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      Callback<UnitValue> callback;
      BaseDialogFragment dialog;
      switch (this.kind) {
         case 0:
            InfoDialog dialog2 = (InfoDialog) this.dialog;
            KotlinIntrinsics.checkNotNullParameter(dialog2, "this$0");
            callback = dialog2.onDismiss;
            // onDismiss is optional. When it is set, it runs before the dialog is dismissed.
            if (callback != null) {
               callback.invoke();
            }
            dialog2.dismissInternal(false, false);
            return;
         default:
            dialog = (ConfirmDialog) this.dialog;
            KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");
            // ConfirmDialog only dismisses here, and no callback runs.
            dialog.dismissInternal(false, false);
            return;
      }
   }
}
