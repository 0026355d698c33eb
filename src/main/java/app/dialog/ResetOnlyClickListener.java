/*
 * Button listener that only calls onDismissed on a MultiAccountActivateDialog; it is
 * ResetClickListener without the confirm callback.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * ダイアログを閉じる
 */
public final class ResetOnlyClickListener implements DialogInterface.OnClickListener {
    public final MultiAccountActivateDialog $fragment;

    public ResetOnlyClickListener(MultiAccountActivateDialog fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       MultiAccountActivateDialog this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       this$0.onDismissed();
    }
}
