/*
 * Function0 bound to a PortalErrorDialog that runs the dialog's retry action when one is set and
 * returns Unit either way.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * リトライ処理を呼び出す
 */
public final class DismissCallback implements Function0<Unit> {
    public final PortalErrorDialog $owner;

    public DismissCallback(PortalErrorDialog owner) {
       this.$owner = owner;
    }

    @Override
    public final Unit invoke() {
       PortalErrorDialog this$0 = this.$owner;
       Intrinsics.checkNotNullParameter(this$0, "this$0");
       Function0<Unit> retryAction = this$0.getRetryAction();
       // With no retry action set, invoking this has no effect.
       if (retryAction != null) {
          retryAction.invoke();
       }

       return Unit.INSTANCE;
    }
}
