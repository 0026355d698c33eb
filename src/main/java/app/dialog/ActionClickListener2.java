/*
 * Dialog button listener shared by two dialogs; the constructor index picks the behaviour and the
 * type the held fragment is cast to. Index 0 runs an AccountDialog's optional confirm callback and
 * then dismisses it. Any other index logs a logout-complete event on a SimpleConfirmDialog2,
 * starts a refresh on its MultiAccountViewModel and dismisses it.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.portal.MessageDialog;
import jp.torretro.portal.model.type.Event;
import multiaccount.MultiAccountViewModel;

/**
 * インデックスに応じてダイアログのボタン押下時の処理を分ける
 */
public final class ActionClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch, so a fragment of the wrong type for its index fails at the cast.
     */
    public final int $index;
    public final MessageDialog $this;

    public ActionClickListener2(MessageDialog fragment, int index) {
       this.$index = index;
       this.$this = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       switch(this.$index) {
          case 0: {
             AccountDialog this$0 = (AccountDialog)this.$this;
             Intrinsics.checkNotNullParameter(this$0, "this$0");
             Function0<Unit> onConfirm = this$0.getOnConfirm();
             if (onConfirm != null) {
                onConfirm.invoke();
             }

             // Runs after the callback, so the callback sees the dialog still showing.
             this$0.dismiss();
             return;
          }
          default: {
             // ログアウト完了
             SimpleConfirmDialog2 this$0 = (SimpleConfirmDialog2)this.$this;
             Intrinsics.checkNotNullParameter(this$0, "this$0");
             this$0.getAnalyticsTracker().logLabeledEvent(Event.LOGOUT_COMPLETE, null);
             ((MultiAccountViewModel)this$0.getViewModel()).launchRefresh(false);
             this$0.dismiss();
             return;
          }
       }

    }
}
