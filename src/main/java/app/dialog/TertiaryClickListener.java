/*
 * Button listener that dismisses a PortalErrorDialog and then runs the negative-button event from
 * the DialogContents given to its constructor.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * ダイアログを閉じてネガティブボタンの処理を呼ぶ
 */
public final class TertiaryClickListener implements DialogInterface.OnClickListener {
    public final PortalErrorDialog $fragment;
    /**
     * Captured at construction and consulted at click time for the event to run.
     */
    public final PortalErrorDialog.DialogContents $dialogContents;

    public TertiaryClickListener(PortalErrorDialog fragment, PortalErrorDialog.DialogContents dialogContents) {
       this.$fragment = fragment;
       this.$dialogContents = dialogContents;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       // ネガティブボタンを処理する
       PortalErrorDialog this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       PortalErrorDialog.DialogContents dialogContents = this.$dialogContents;
       Intrinsics.checkNotNullParameter(dialogContents, "$dialogContents");
       this$0.dismiss();
       Function0<Unit> event = dialogContents.getNegativeButtonEvent();
       // A null negative event reduces the click to a dismissal.
       if (event != null) {
          event.invoke();
       }

    }
}
