/*
 * Button listener that dismisses a PortalErrorDialog and then runs the positive-button event from
 * the DialogContents captured at construction.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * ダイアログを閉じてポジティブボタンの処理を呼ぶ
 */
public final class PrimaryClickListener implements DialogInterface.OnClickListener {
    public final PortalErrorDialog $fragment;
    /**
     * Fixed at construction; at click time the event is read from this object, not from the
     * dialog.
     */
    public final PortalErrorDialog.DialogContents $dialogContents;

    public PrimaryClickListener(PortalErrorDialog fragment, PortalErrorDialog.DialogContents dialogContents) {
       this.$fragment = fragment;
       this.$dialogContents = dialogContents;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       // ポジティブボタンを処理する
       PortalErrorDialog this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       PortalErrorDialog.DialogContents dialogContents = this.$dialogContents;
       Intrinsics.checkNotNullParameter(dialogContents, "$dialogContents");
       this$0.dismiss();
       Function0<Unit> event = dialogContents.getPositiveButtonEvent();
       // A null event leaves the click as a plain dismiss.
       if (event != null) {
          event.invoke();
       }

    }
}
