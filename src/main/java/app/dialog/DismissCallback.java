package app.dialog;

import app.kotlin.Unit;
import app.kotlin.functions.Function0;
import app.kotlin.internal.KotlinIntrinsics;

/**
 * リトライ処理を呼び出す
 */
public final class DismissCallback implements Function0 {
    public final PortalErrorDialog $owner;

    public DismissCallback(PortalErrorDialog owner) {
       this.$owner = owner;
    }

    @Override
    public final Object invoke() {
       PortalErrorDialog this$0 = this.$owner;
       KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
       Function0<Unit> retryAction = this$0.retryAction;
       // retryAction may be null, and then this only returns Unit.
       if (retryAction != null) {
          retryAction.invoke();
       }

       return Unit.INSTANCE;
    }
}
