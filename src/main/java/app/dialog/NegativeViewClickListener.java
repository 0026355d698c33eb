/*
 * View click listener for a NotificationPermissionDialog2 that dismisses it and reports false to
 * its result callback; PositiveViewClickListener does the same with true.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * ダイアログを閉じて結果 false を通知する
 */
public final class NegativeViewClickListener implements View.OnClickListener {
    public final NotificationPermissionDialog2 $fragment;

    public NegativeViewClickListener(NotificationPermissionDialog2 fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
       // ネガティブボタンを処理する
       NotificationPermissionDialog2 this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       this$0.dismiss();
       Function1<Boolean, Unit> onResult = this$0.getOnResult();
       if (onResult != null) {
          // Dismissal happens first; with no result callback set, the click only closes the
          // dialog.
          onResult.invoke(Boolean.FALSE);
       }

    }
}
