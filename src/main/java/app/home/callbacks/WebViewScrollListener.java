/*
 * Scroll listener that shows or hides the fragment's floating action button each time its view
 * tree scrolls. It decides from the web view's scroll position and the home view model's stopwatch
 * visibility LiveData.
 */
package app.home.callbacks;

import android.view.ViewTreeObserver;

import app.databinding.FabWebViewBinding;

import jp.torretro.portal.presentation.home.HomeWebViewFragment;

public final class WebViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final HomeWebViewFragment fragment;

    public WebViewScrollListener(HomeWebViewFragment homeWebViewFragment) {
        this.fragment = homeWebViewFragment;
    }

    @Override
    public final void onScrollChanged() {
        HomeWebViewFragment fragment = this.fragment;
        // canScrollVertically(-1) is true whenever the page is scrolled away from the top, so the
        // fab hides. At the top it shows only if the LiveData holds exactly TRUE, so a null or
        // FALSE value keeps it hidden.
        d9.l.f(fragment, "this$0");
        // The stopwatch button is only shown at the top of the page and while it is enabled.
        if (fragment.getWebView().canScrollVertically(-1) || !d9.l.a(fragment.getHomeViewModel().stopwatchFabVisibilityLiveData.d(), Boolean.TRUE)) {
            ((FabWebViewBinding) fragment.getBinding()).fab.h(null, true);
        } else {
            ((FabWebViewBinding) fragment.getBinding()).fab.m(null, true);
        }
    }
}
