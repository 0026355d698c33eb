package app.dialog;

import android.content.DialogInterface;

import app.kotlin.Unit;
import app.kotlin.functions.Function0;
import app.kotlin.internal.KotlinIntrinsics;

/**
 * ダイアログを閉じて確認コールバックを呼ぶ
 */
public final class ResetClickListener implements DialogInterface.OnClickListener {
    public final MultiAccountActivateDialog $fragment;

    public ResetClickListener(MultiAccountActivateDialog fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       MultiAccountActivateDialog this$0 = this.$fragment;
       KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
       // onDismissed runs before onConfirm. A null onConfirm leaves only onDismissed.
       this$0.onDismissed();
       Function0<Unit> onConfirm = this$0.onConfirm;
       if (onConfirm != null) {
          onConfirm.invoke();
       }

    }
}
