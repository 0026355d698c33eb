/*
 * Closes a ConfirmActionDialog first and then runs its confirm callback, the reverse of the order
 * the AccountDialog listeners use.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * ダイアログを閉じて確認コールバックを呼ぶ
 */
public final class CloseDialogClickListener2 implements DialogInterface.OnClickListener {
    public final ConfirmActionDialog $fragment;

    public CloseDialogClickListener2(ConfirmActionDialog fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       ConfirmActionDialog this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       this$0.dismiss();
       // A null callback is skipped, so the button then only closes the dialog.
       Function0<Unit> onConfirm = this$0.getOnConfirm();
       if (onConfirm != null) {
          onConfirm.invoke();
       }

    }
}
