package app.dialog;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineBuilders;
import app.kotlin.Unit;
import app.kotlin.functions.Function0;
import app.kotlin.internal.KotlinIntrinsics;
import app.ui.login.LoginViewModel;
import app.ui.login.WebLinkLabelClickedCoroutine;
import jp.torretro.model.domain.base.KaisatsuErrorEntity;
import jp.torretro.model.domain.base.PortalError;

/**
 * エラーのヒントリンクがあればそのURLを開く
 */
public final class HintLinkCallback implements Function0 {
    public final PortalError $this_getAuthDialogContents;
    public final PortalErrorDialog $this_with;

    public HintLinkCallback(PortalError error, PortalErrorDialog dialog) {
       this.$this_getAuthDialogContents = error;
       this.$this_with = dialog;
    }

    @Override
    public final Object invoke() {
       PortalError error = this.$this_getAuthDialogContents;
       KotlinIntrinsics.checkNotNullParameter(error, "$this_getAuthDialogContents");
       PortalErrorDialog this$0 = this.$this_with;
       KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
       // error must be a KaisatsuApiError. The entity and its errors are used directly; only
       // hintLink and its url are checked for null.
       KaisatsuErrorEntity.HintLink hintLink = ((PortalError.KaisatsuApiError)error).getErrorEntity().getErrors().getHintLink();
       if (hintLink != null) {
          String url = hintLink.getUrl();
          // A missing link or URL leaves this as a call that only returns Unit.
          if (url != null) {
             LoginViewModel viewModel = (LoginViewModel)this$0.dialogViewModel$delegate.getValue();
             // The link opens in the login view model's scope, and this returns before it
             // completes.
             CoroutineBuilders.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new WebLinkLabelClickedCoroutine(viewModel, url, null), 3);
          }
       }

       return Unit.INSTANCE;
    }
}
