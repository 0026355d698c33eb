/*
 * Button listener on an AccountDialog. It asks DialogCoroutines to delete the dialog's account
 * through its MultiAccountViewModel, then runs the confirm callback and dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import jp.torretro.model.domain.account.AccountEntity;
import multiaccount.MultiAccountViewModel;

/**
 * アカウントがあれば削除し、確認コールバックを呼んでダイアログを閉じる
 */
public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final AccountDialog $fragment;

    public DeleteAccountClickListener(AccountDialog fragment) {
       this.$fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       AccountDialog this$0 = this.$fragment;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       AccountEntity account = this$0.getAccount();
       // A null account skips only the delete; the confirm callback and the dismissal still run.
       if (account != null) {
          MultiAccountViewModel viewModel = (MultiAccountViewModel)this$0.getViewModel();
          DialogCoroutines.deleteInvalidAccount(viewModel, account);
       }

       Function0<Unit> onConfirm = this$0.getOnConfirm();
       if (onConfirm != null) {
          onConfirm.invoke();
       }

       // Dismissal comes last, after both the delete request and the callback.
       this$0.dismiss();
    }
}
