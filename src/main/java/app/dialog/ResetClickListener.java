/*
 * Button listener for a MultiAccountActivateDialog that calls its onDismissed and then runs the
 * confirm callback if one is set.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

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
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       // Uses onDismissed rather than dismiss, and runs it before the callback.
       this$0.onDismissed();
       Function0<Unit> onConfirm = this$0.getOnConfirm();
       if (onConfirm != null) {
          onConfirm.invoke();
       }

    }
}
