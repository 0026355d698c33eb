/*
 * Click handler whose kind selects the dialog it serves: kind 0 runs a SimpleMessageDialog's OK
 * action and then closes it, and any other kind sets the post-notification-requested flag in
 * PushPrefs to true before closing a PermissionRequestDialog.
 */
package app.dialog;

import android.content.DialogInterface;
import app.portal.MessageDialog;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.push.PushPrefs;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;

   public DialogClickListener(MessageDialog messageDialog, int i) {
      this.kind = i;
      this.dialog = messageDialog;
   }

   public final MessageDialog dialog;

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      DialogFragment fragment;
      // Kind must match the held dialog's class, or the cast in that branch throws
      // ClassCastException.
      switch (this.kind) {
         case 0:
            SimpleMessageDialog fragment2 = (SimpleMessageDialog) this.dialog;

            Intrinsics.checkNotNullParameter(fragment2, "this$0");
            // The OK action runs before dismiss, so it executes while the dialog is still showing.
            fragment2.getOnOk().invoke();
            fragment2.dismiss();
            return;
         default:
            fragment = (PermissionRequestDialog) this.dialog;

            Intrinsics.checkNotNullParameter(fragment, "this$0");
            PushPrefs.INSTANCE.setPostNotificationRequested(true);
            fragment.dismiss();
            return;
      }
   }
}
