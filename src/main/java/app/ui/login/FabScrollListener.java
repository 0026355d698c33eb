/*
 * Listens for scroll changes on the login WebView and adjusts the extended FAB. At the top of the
 * page it hands the fragment and the button to launchShrinkDelay; anywhere lower, it shrinks the
 * button at once.
 */
package app.ui.login;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.databinding.ExtendedFabWebViewBinding;

import jp.torretro.portal.presentation.login.LoginFragment;

public final class FabScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * These fields are captured at construction so that every scroll callback acts on the same
     * WebView, binding and fragment.
     */
    public final WebView webView;

    public final ExtendedFabWebViewBinding binding;

    public final LoginFragment fragment;

    public FabScrollListener(final WebView webView, final ExtendedFabWebViewBinding binding, final LoginFragment fragment) {
        this.webView = webView;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged() {
        WebView this_run = webView;
        ExtendedFabWebViewBinding this_run2 = binding;
        LoginFragment this_observeFab = fragment;
        ExtendedFloatingActionButton fab = this_run2.fab;
        // Not scrollable upwards means the page is at its top
        if (!this_run.canScrollVertically(-1)) {
            LoginShrinkDelayCoroutineKt.launchShrinkDelay(this_observeFab, fab);
        } else {
            // This runs on every scroll event below the top, so it is called repeatedly while the
            // user scrolls.
            fab.shrink();
        }
    }
}
