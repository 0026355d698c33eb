/*
 * Dispatches one of three state callbacks, picked by kind, as a one-argument Kotlin function. Kind
 * 0 receives a StopwatchCompleteViewModel.UiState and, when review is available, asks the
 * fragment's ReviewManager for a review flow, continuing in ReviewRequestFunction once that task
 * completes. Kind 1 posts a SendScreenEvent for the given Screen to the walkthrough view model's
 * event bus. Any other kind loads the state's URL into the captured WebView.
 */
package app.stopwatch.ui;

import android.webkit.WebView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import app.portal.CommonWebViewViewModel;
import app.walkthrough.SendScreenEvent;
import app.walkthrough.WalkThroughViewModel;
import jp.torretro.portal.model.type.Screen;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteFragment;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionHandler implements Function1 {
    public final int kind;
    public final Object payload;

    /**
     * payload must match kind: the fragment for 0, a WalkThroughViewModel for 1, a WebView
     * otherwise.
     */
    public MultiActionHandler(Object obj, int i2)
    {
        this.kind = i2;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0: {
                StopwatchCompleteViewModel.UiState uiState = (StopwatchCompleteViewModel.UiState)obj;
                StopwatchCompleteFragment stopwatchCompleteFragment = (StopwatchCompleteFragment)this.payload;
                Intrinsics.checkNotNullParameter(stopwatchCompleteFragment, "this$0");
                if(uiState.isAppReviewAvailable) {
                    Object objA;
                    // A missing ReviewManager and a throwing requestReviewFlow are both caught and
                    // turned into a failure value by ResultKt.createFailure.
                    try {
                        ReviewManager reviewManager = stopwatchCompleteFragment.reviewManager;
                        if(reviewManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                            throw null;
                        }
                        objA = reviewManager.requestReviewFlow();
                    }
                    catch(Throwable th) {
                        objA = ResultKt.createFailure(th);
                    }
                    // When O8.g_2.a gives null, objA is cast to Task and gets a completion
                    // listener carrying the fragment and this state; otherwise the returned
                    // Throwable goes to S9.a_2.a.c.
                    Throwable th2 = O8.g_2.a(objA);
                    if(th2 == null) {
                        ((Task)objA).addOnCompleteListener(new ReviewRequestFunction(stopwatchCompleteFragment, uiState));
                    }
                    else {
                        S9.a_2.a.c(th2);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Screen screen = (Screen)obj;
                WalkThroughViewModel walkThroughViewModel = (WalkThroughViewModel)this.payload;
                Intrinsics.checkNotNullParameter(walkThroughViewModel, "$walkThroughViewModel");
                Intrinsics.checkNotNullParameter(screen, "it");
                walkThroughViewModel.eventBus.b(new SendScreenEvent(screen));
                return Unit.INSTANCE;
            }
            default: {
                CommonWebViewViewModel.UiState uiState = (CommonWebViewViewModel.UiState)obj;
                WebView webView = (WebView)this.payload;
                Intrinsics.checkNotNullParameter(webView, "$it");
                String str = uiState.url;
                // A null URL leaves the WebView on its current page.
                if(str != null) {
                    webView.loadUrl(str);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
