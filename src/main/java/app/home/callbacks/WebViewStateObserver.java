/*
 * LiveData observer that loads the UiState's url into the fragment's web view each time the state
 * changes. A null url leaves the current page as it is.
 */
package app.home.callbacks;

import androidx.lifecycle.Observer;

import app.portal.CommonWebViewViewModel;

import jp.torretro.portal.presentation.home.HomeWebViewFragment;

public final class WebViewStateObserver implements Observer {
    public final HomeWebViewFragment fragment;

    public WebViewStateObserver(HomeWebViewFragment homeWebViewFragment) {
        this.fragment = homeWebViewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CommonWebViewViewModel.UiState uiState = (CommonWebViewViewModel.UiState) obj;
        HomeWebViewFragment fragment = this.fragment;
        d9.l.f(fragment, "this$0");
        d9.l.f(uiState, "uiState");
        String str = uiState.url;
        if (str != null) {
            // Every change with a non-null url calls loadUrl, so the same url delivered twice
            // loads the page twice.
            fragment.getWebView().loadUrl(str);
        }
    }
}
