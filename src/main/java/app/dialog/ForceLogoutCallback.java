/*
 * Function0 built from a PortalError and a PortalErrorDialog. When invoked, it reads the error's
 * force-logout flag and, if the flag is set, starts a refresh on the dialog's portal view model.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import jp.torretro.model.domain.base.PortalError;
import multiaccount.MultiAccountViewModel;

/**
 * 強制ログアウトが必要な場合にリフレッシュを行う
 */
public final class ForceLogoutCallback implements Function0<Unit> {
    public final PortalError $this_getAuthDialogContents;
    public final PortalErrorDialog $this_with;

    public ForceLogoutCallback(PortalError error, PortalErrorDialog dialog) {
       this.$this_getAuthDialogContents = error;
       this.$this_with = dialog;
    }

    @Override
    public final Unit invoke() {
       PortalError error = this.$this_getAuthDialogContents;
       Intrinsics.checkNotNullParameter(error, "$this_getAuthDialogContents");
       PortalErrorDialog this$0 = this.$this_with;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       // The error is cast to PortalError.KaisatsuApiError, so this must only be created for that
       // subtype; a false flag leaves everything unchanged.
       if (((PortalError.KaisatsuApiError)error).getForceLogout()) {
          ((MultiAccountViewModel)this$0.getPortalViewModel()).launchRefresh(true);
       }

       return Unit.INSTANCE;
    }
}
