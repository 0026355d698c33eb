package app.dialog;

import android.content.DialogInterface;

import app.kotlin.Unit;
import app.kotlin.functions.Function0;
import app.kotlin.internal.KotlinIntrinsics;

/**
 * ダイアログを閉じてポジティブボタンの処理を呼ぶ
 */
public final class PrimaryClickListener implements DialogInterface.OnClickListener {
    public final PortalErrorDialog $fragment;
    public final PortalErrorDialog.DialogContents $dialogContents;

    public PrimaryClickListener(PortalErrorDialog fragment, PortalErrorDialog.DialogContents dialogContents) {
       this.$fragment = fragment;
       this.$dialogContents = dialogContents;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       // ポジティブボタンを処理する
       PortalErrorDialog this$0 = this.$fragment;
       KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
       PortalErrorDialog.DialogContents dialogContents = this.$dialogContents;
       // Throws if either captured value is null.
       KotlinIntrinsics.checkNotNullParameter(dialogContents, "$dialogContents");
       // Dismisses before running positiveButtonEvent. A null event just closes the dialog.
       this$0.dismissInternal(false, false);
       Function0<Unit> event = dialogContents.positiveButtonEvent;
       if (event != null) {
          event.invoke();
       }

    }
}
