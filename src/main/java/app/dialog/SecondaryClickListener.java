/*
 * Button listener that dismisses a PortalErrorDialog and then runs the neutral-button event from
 * the DialogContents given to its constructor.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * ダイアログを閉じて中立ボタンの処理を呼ぶ
 */
public final class SecondaryClickListener implements DialogInterface.OnClickListener {
    public final PortalErrorDialog $fragment;
    /**
     * The event is looked up on this captured object when clicked, not on the dialog itself.
     */
    public final PortalErrorDialog.DialogContents $dialogContents;

    public SecondaryClickListener(PortalErrorDialog fragment, PortalErrorDialog.DialogContents dialogContents) {
       this.$fragment = fragment;
       this.$dialogContents = dialogContents;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       // 中立ボタンを処理する
       PortalErrorDialog this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       PortalErrorDialog.DialogContents dialogContents = this.$dialogContents;
       Intrinsics.checkNotNullParameter(dialogContents, "$dialogContents");
       this$0.dismiss();
       Function0<Unit> event = dialogContents.getNeutralButtonEvent();
       // With no neutral event set, the click only dismisses the dialog.
       if (event != null) {
          event.invoke();
       }

    }
}
