package app.dialog;

import android.content.DialogInterface;
import app.portal.MessageDialog;
import host.BaseDialogFragment;
import app.kotlin.internal.KotlinIntrinsics;
import app.push.PushPrefs;

/**
 * Click listener shared by two dialogs. Kind 0 expects a SimpleMessageDialog and any other kind a
 * PermissionRequestDialog. A mismatch fails the cast.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;

   public DialogClickListener(MessageDialog messageDialog, int i) {
      this.kind = i;
      this.dialog = messageDialog;
   }

   public final MessageDialog dialog;

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      BaseDialogFragment fragment;
      switch (this.kind) {
         case 0:
            SimpleMessageDialog fragment2 = (SimpleMessageDialog) this.dialog;

            KotlinIntrinsics.checkNotNullParameter(fragment2, "this$0");
            // The caller's callback runs before dismissal, while the fragment is still shown.
            fragment2.onOk.invoke();
            fragment2.dismissInternal(false, false);
            return;
         default:
            fragment = (PermissionRequestDialog) this.dialog;

            KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
            PushPrefs.setPostNotificationRequested(true);
            fragment.dismissInternal(false, false);
            return;
      }
   }
}
