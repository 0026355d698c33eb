/*
 * Function0 that follows a PortalError's hint link. It walks from the error entity to its hint
 * link and asks DialogCoroutines to open that URL through the dialog's LoginViewModel.
 */
package app.dialog;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ui.login.LoginViewModel;
import jp.torretro.model.domain.base.KaisatsuErrorEntity;
import jp.torretro.model.domain.base.PortalError;

/**
 * エラーのヒントリンクがあればそのURLを開く
 */
public final class HintLinkCallback implements Function0<Unit> {
    public final PortalError $this_getAuthDialogContents;
    public final PortalErrorDialog $this_with;

    public HintLinkCallback(PortalError error, PortalErrorDialog dialog) {
       this.$this_getAuthDialogContents = error;
       this.$this_with = dialog;
    }

    @Override
    public final Unit invoke() {
       PortalError error = this.$this_getAuthDialogContents;
       Intrinsics.checkNotNullParameter(error, "$this_getAuthDialogContents");
       PortalErrorDialog this$0 = this.$this_with;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       // Casts to PortalError.KaisatsuApiError, so the error must be that subtype; the entity and
       // errors along the path are read without null checks.
       KaisatsuErrorEntity.HintLink hintLink = ((PortalError.KaisatsuApiError)error).getErrorEntity().getErrors().getHintLink();
       if (hintLink != null) {
          String url = hintLink.getUrl();
          // A missing link, or a link with no URL, does nothing.
          if (url != null) {
             LoginViewModel viewModel = (LoginViewModel)this$0.getDialogViewModel();
             DialogCoroutines.openWebLink(viewModel, url);
          }
       }

       return Unit.INSTANCE;
    }
}
