/*
 * Click listener that reloads the current page of CommonInjectWebViewFragment through reloadPage.
 * The clicked view is ignored, so any view it is attached to triggers the same reload.
 */
package app.portal;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final CommonInjectWebViewFragment this$0;

    public RetryClickListener(CommonInjectWebViewFragment commonInjectWebViewFragment) {
        this.this$0 = commonInjectWebViewFragment;
    }

    @Override
    public final void onClick(View view) {
        CommonInjectWebViewFragment commonInjectWebViewFragment = this.this$0;
        Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
        commonInjectWebViewFragment.reloadPage();
    }
}
