package app.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineBuilders;
import app.kotlin.Unit;
import app.kotlin.functions.Function0;
import app.kotlin.internal.KotlinIntrinsics;
import jp.torretro.model.domain.account.AccountEntity;
import multiaccount.DeleteInvalidAccount;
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
       KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
       AccountEntity account = this$0.account;
       // With no account nothing is deleted, but onConfirm still runs and the dialog still closes.
       if (account != null) {
          MultiAccountViewModel viewModel = (MultiAccountViewModel)this$0.viewModel$delegate.getValue();
          // Deletion runs in the view model scope, and onConfirm fires without waiting for it to
          // finish.
          CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new DeleteInvalidAccount(null, account, viewModel), 3);
       }

       Function0<Unit> onConfirm = this$0.onConfirm;
       if (onConfirm != null) {
          onConfirm.invoke();
       }

       // The dialog is dismissed in every case, after onConfirm.
       this$0.dismissInternal(false, false);
    }
}
