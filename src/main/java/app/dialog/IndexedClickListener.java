/*
 * Button listener shared by three dialogs. The index picks both the behaviour and the type the
 * held fragment is cast to: AccountDialog, ConfirmDialog2 or MeasurementTimeDialog. Each branch
 * dismisses the dialog after its action.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import app.launch.LaunchViewModel;
import app.portal.MessageDialog;
import app.push.PushPrefs;
import multiaccount.MultiAccountViewModel;

/**
 * インデックスに応じてダイアログのボタン押下時の処理を分ける
 * 0: ログイン画面遷移
 * 1: 更新日時を保存して初期チェックを行う
 * その他: 閉じる際のコールバックを呼ぶ
 */
public final class IndexedClickListener implements DialogInterface.OnClickListener {
    /**
     * Must match the fragment's concrete type, because each branch casts without checking.
     */
    public final int $index;
    public final MessageDialog $fragment;

    public IndexedClickListener(MessageDialog fragment, int index) {
       this.$index = index;
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       switch(this.$index) {
          case 0: {
             AccountDialog this$0 = (AccountDialog)this.$fragment;
             Intrinsics.checkNotNullParameter(this$0, "this$0");
             ((MultiAccountViewModel)this$0.getViewModel()).navigateToLogin(true);
             this$0.dismiss();
             return;
          }
          case 1: {
             ConfirmDialog2 this$0 = (ConfirmDialog2)this.$fragment;
             Intrinsics.checkNotNullParameter(this$0, "this$0");
             SharedPreferences.Editor editor = PushPrefs.prefs.edit();
             // Stores getModifiedAt under key_update_modified_date in PushPrefs.prefs before the
             // initial check; apply writes to disk asynchronously.
             editor.putString("key_update_modified_date", this$0.getModifiedAt()).apply();
             ((LaunchViewModel)this$0.getViewModel()).launchInitialCheck();
             this$0.dismiss();
             return;
          }
          default: {
             MeasurementTimeDialog this$0 = (MeasurementTimeDialog)this.$fragment;
             Intrinsics.checkNotNullParameter(this$0, "this$0");
             // getOnDismiss is invoked with no null check, so the default branch needs it set.
             this$0.getOnDismiss().invoke();
             this$0.dismiss();
             return;
          }
       }

    }
}
