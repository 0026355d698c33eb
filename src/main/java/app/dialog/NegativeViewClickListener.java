package app.dialog;

import android.view.View;

import app.kotlin.Unit;
import app.kotlin.functions.Function1;
import app.kotlin.internal.KotlinIntrinsics;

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
       KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
       // Dismisses first, then reports FALSE. With a null onResult the choice is not delivered
       // anywhere.
       this$0.dismissInternal(false, false);
       Function1<Boolean, Unit> onResult = this$0.onResult;
       if (onResult != null) {
          onResult.invoke(Boolean.FALSE);
       }

    }
}
