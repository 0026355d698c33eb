/*
 * Runnable that scrolls the fragment's WebView to a captured point. While the fragment still holds
 * a saved scroll position, it then schedules a DeferredTask 90 ms later with that position and the
 * same retry count.
 */
package app.portal;

import app.activity.DeferredTask;
import android.graphics.Point;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollRestoreRunnable implements Runnable {
    public final CommonInjectWebViewFragment this$0;
    public final Point $scrollPosition;
    public final int $retryCount;

    public ScrollRestoreRunnable(CommonInjectWebViewFragment commonInjectWebViewFragment, Point point, int retryCount) {
        this.this$0 = commonInjectWebViewFragment;
        this.$scrollPosition = point;
        this.$retryCount = retryCount;
    }

    @Override
    public final void run() {
        CommonInjectWebViewFragment commonInjectWebViewFragment = this.this$0;
        Point scrollPosition = this.$scrollPosition;
        Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
        Intrinsics.checkNotNullParameter(scrollPosition, "$it");
        commonInjectWebViewFragment.getWebView().scrollTo(scrollPosition.x, scrollPosition.y);
        // The fragment's scrollPosition is read afresh here, so it may differ from the captured
        // point. When it is null, no further task is scheduled.
        Point point = commonInjectWebViewFragment.scrollPosition;
        if (point != null) {
            // The retry count is passed on unchanged by this runnable.
            commonInjectWebViewFragment.getWebView().postDelayed(new DeferredTask(commonInjectWebViewFragment, point, this.$retryCount), 90L);
        }
    }
}
