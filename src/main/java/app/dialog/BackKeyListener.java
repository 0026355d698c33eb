/*
 * Back-key listener shared by two dialogs; the constructor index chooses which type the held
 * fragment is cast to. Index 0 starts the LaunchViewModel's initial check on a ConfirmDialog2. Any
 * other index runs a MeasurementTimeDialog's onDismiss callback. In both cases the listener then
 * dismisses the dialog and consumes the event.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;
import app.launch.LaunchViewModel;
import app.portal.MessageDialog;

/**
 * BACKキー押下時の処理をインデックスに応じて分ける
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int $index;
    public final MessageDialog $fragment;

    public BackKeyListener(MessageDialog fragment, int index) {
       this.$index = index;
       this.$fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
       switch(this.$index) {
          case 0: {
             // BACK KEY押下時の処理
             ConfirmDialog2 this$0 = (ConfirmDialog2)this.$fragment;
             Intrinsics.checkNotNullParameter(this$0, "this$0");
             // Key code 4 with action 1 is the back key's release, so the key press and all other
             // keys fall through unconsumed.
             if (keyCode == 4 && event.getAction() == 1) {
                ((LaunchViewModel)this$0.getViewModel()).launchInitialCheck();
                this$0.dismiss();
                return true;
             }
             break;
          }
          default: {
             MeasurementTimeDialog this$0 = (MeasurementTimeDialog)this.$fragment;
             Intrinsics.checkNotNullParameter(this$0, "this$0");
             if (keyCode == 4 && event.getAction() == 1) {
                this$0.getOnDismiss().invoke();
                this$0.dismiss();
                return true;
             }
             break;
          }
       }

       // Returning false leaves every unmatched key event to the dialog's default handling.
       return false;
    }
}
