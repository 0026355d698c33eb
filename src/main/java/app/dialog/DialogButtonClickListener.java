/*
 * Button handler shared by two dialogs and picked by kind: kind 0 treats the held dialog as an
 * InfoDialog, runs its optional dismiss callback and closes it, and any other kind treats it as a
 * ConfirmDialog and only closes it.
 */
package app.dialog;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.portal.MessageDialog;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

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
      Function0<Unit> callback;
      DialogFragment dialog;
      // Kind must match the held dialog's class, or the cast in that branch throws
      // ClassCastException.
      switch (this.kind) {
         case 0:
            InfoDialog dialog2 = (InfoDialog) this.dialog;
            Intrinsics.checkNotNullParameter(dialog2, "this$0");
            // The callback runs before dismiss, and a null callback is skipped while the dialog
            // still closes.
            callback = dialog2.getOnDismiss();
            if (callback != null) {
               callback.invoke();
            }
            dialog2.dismiss();
            return;
         default:
            dialog = (ConfirmDialog) this.dialog;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismiss();
            return;
      }
   }
}
