/*
 * Runnable whose work is chosen by kind. Kind 0 reports an IntentSender failure to the result
 * registry as a cancelled result, and kind 1 passes code and payload to the owner object. Any
 * other kind, which the scroll constructor sets as 2, restores a web view's scroll position and
 * retries with a shorter count until the position matches or the count runs out.
 */
package app.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Point;

import java.io.Serializable;

import app.kotlin.internal.KotlinIntrinsics;
import app.portal.CommonInjectWebViewFragment;
import app.portal.ScrollRestoreRunnable;
import app.result.ActivityResultRegistry;

public final class DeferredTask implements Runnable {
    /**
     * Request code for kinds 0 and 1; for the scroll task, the number of retries still allowed.
     */
    public final int code;
    public final Object target;
    public final Object payload;
    public final int kind;

    /**
     * Caller picks kind, so target and payload must match the casts that run performs for that
     * kind.
     */
    public DeferredTask(Object owner, int code, Serializable payload, int kind) {
        this.kind = kind;
        this.target = owner;
        this.code = code;
        this.payload = payload;
    }

    /**
     * Kind is fixed at 2 and index becomes code, the retries remaining.
     */
    public DeferredTask(CommonInjectWebViewFragment owner, Point scroll, int index) {
        this.kind = 2;
        this.target = owner;
        this.payload = scroll;
        this.code = index;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs
        switch (this.kind) {
            case 0: {
                ActivityResultRegistry registry = (HostActivity.Registry) this.target;
                KotlinIntrinsics.checkNotNullParameter(registry, "this$0");
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                KotlinIntrinsics.checkNotNullParameter(exception, "$e");
                // The exception travels as an extra on the INTENT_SENDER_REQUEST action, and
                // result code 0 marks the request as cancelled.
                Intent intent = new Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                registry.dispatchResult(this.code, 0, intent);
                break;
            }
            case 1: {
                androidx.profileinstaller.b_2 owner = (androidx.profileinstaller.b_2) this.target;
                owner.b.b(this.code, this.payload);
                break;
            }
            default: {
                CommonInjectWebViewFragment fragment = (CommonInjectWebViewFragment) this.target;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                Point scroll = (Point) this.payload;
                KotlinIntrinsics.checkNotNullParameter(scroll, "$_scroll");
                // Retry until the view reaches the saved position or the attempts run out
                if ((fragment.getWebView().getScrollY() != scroll.y) | (fragment.getWebView().getScrollX() != scroll.x)) {
                    int i = this.code - 1;
                    Point point = fragment.scrollPosition;
                    // Reads the fragment's current scrollPosition rather than the captured point,
                    // so once it is null the chain stops without posting or clearing anything.
                    if (point != null) {
                        // Example: code 0 with a mismatch gives i = -1, so scrollPosition is
                        // cleared and no retry is posted; code 3 posts a retry with 2 after 10 ms.
                        if (i >= 0) {
                            fragment.getWebView().postDelayed(new ScrollRestoreRunnable(fragment, point, i), 10L);
                        } else {
                            fragment.scrollPosition = null;
                        }
                    }
                } else {
                    // The position matches, so the saved position is discarded.
                    fragment.scrollPosition = null;
                }
            }
        }
    }
}
