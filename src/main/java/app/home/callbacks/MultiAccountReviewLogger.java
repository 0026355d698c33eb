/*
 * Success callback for the multi-account review flow. When the UI state has a switching count, it
 * logs MULTI_ACCOUNT_APP_REVIEW_CALL with that count under the switching-count label, using the
 * fragment's analytics tracker.
 */
package app.home.callbacks;

import app.tracking.AnalyticsTracker;

import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.model.type.Label;
import jp.torretro.portal.presentation.home.HomeFragment;

import multiaccount.MultiAccountViewModel.MultiAccountUiState;

public final class MultiAccountReviewLogger implements c9.l {
    public final MultiAccountUiState state;
    public final HomeFragment fragment;

    public MultiAccountReviewLogger(MultiAccountUiState multiAccountUiState, HomeFragment homeFragment) {
        this.state = multiAccountUiState;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Void argument carries nothing and is not used further.
        Void it = (Void) obj;
        MultiAccountUiState state = this.state;
        d9.l.f(state, "$state");
        HomeFragment fragment = this.fragment;
        d9.l.f(fragment, "this$0");
        Number num = state.switchingCount;
        // A null switchingCount means no event is logged at all.
        if (num != null) {
            // The Number is truncated with intValue; for example, a Long 12 becomes 12 and a
            // Double 3.7 becomes 3.
            O8.f_2 pair = new O8.f_2(Label.MULTI_ACCOUNT_APP_REVIEW_CALL_SWITCHING_COUNT.getLabelName(), Integer.valueOf(num.intValue()));
            AnalyticsTracker analyticsTracker = fragment.analyticsTracker;
            // If the fragment's tracker is still null, d9.l.l is called with the field name and
            // the method throws NullPointerException, so nothing is logged.
            if (analyticsTracker == null) {
                d9.l.l("analyticsTracker");
                throw null;
            }
            analyticsTracker.logEvent(Event.MULTI_ACCOUNT_APP_REVIEW_CALL, pair);
        }
        return O8.l.a;
    }
}
