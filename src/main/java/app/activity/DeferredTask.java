package app.activity;

import android.graphics.Point;

import app.portal.CommonInjectWebViewFragment;
import app.portal.ScrollRestoreRunnable;

/**
 * The check half of the WebView scroll restore after fullscreen video (ScrollRestoreRunnable is the
 * scroll half): while the page is not yet at the saved position, it posts another attempt, until the
 * attempts run out.
 */
public final class DeferredTask implements Runnable {
    public final int code;
    public final CommonInjectWebViewFragment<?> target;
    public final Point payload;

    /**
     * code is the number of retries still allowed.
     */
    public DeferredTask(CommonInjectWebViewFragment<?> owner, Point scroll, int code) {
        this.target = owner;
        this.payload = scroll;
        this.code = code;
    }

    @Override
    public final void run() {
        CommonInjectWebViewFragment<?> fragment = this.target;
        Point scroll = this.payload;
        // Retry until the view reaches the saved position or the attempts run out
        if ((fragment.getWebView().getScrollY() != scroll.y) | (fragment.getWebView().getScrollX() != scroll.x)) {
            // One attempt is used per run; for example, code 3 posts retries with 2, 1 and 0, and a
            // run with 0 that still mismatches gives up.
            int i = this.code - 1;
            Point point = fragment.getScrollPosition();
            // A null saved position stops the retries; the next retry targets the current saved
            // position, not this payload.
            if (point != null) {
                if (i >= 0) {
                    // Retries 10 ms apart.
                    fragment.getWebView().postDelayed(new ScrollRestoreRunnable(fragment, point, i), 10L);
                } else {
                    fragment.setScrollPosition(null);
                }
            }
        } else {
            fragment.setScrollPosition(null);
        }
    }
}
