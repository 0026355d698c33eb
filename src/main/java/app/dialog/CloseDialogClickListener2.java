package app.dialog;

import android.content.DialogInterface;

import app.kotlin.Unit;
import app.kotlin.functions.Function0;
import app.kotlin.internal.KotlinIntrinsics;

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
       KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
       // Dismisses before onConfirm. A null onConfirm just closes the dialog.
       this$0.dismissInternal(false, false);
       Function0<Unit> onConfirm = this$0.onConfirm;
       if (onConfirm != null) {
          onConfirm.invoke();
       }

    }
}
