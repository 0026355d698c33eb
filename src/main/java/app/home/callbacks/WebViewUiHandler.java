/*
 * Callback with two uses chosen by kind. Kind 0 passes a logout-dialog flag to the fragment's
 * toolbar view model. Any other kind loads a UiState's url into the captured WebView.
 */
package app.home.callbacks;

import android.webkit.WebView;

import app.portal.CommonWebViewViewModel;

import jp.torretro.portal.presentation.ToolbarViewModel;
import jp.torretro.portal.presentation.home.HomeFragment;

public final class WebViewUiHandler implements c9.l {
    public final int kind;
    public final Object target;

    public WebViewUiHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean showLogoutDialog = (Boolean) obj;
                HomeFragment fragment = (HomeFragment) this.target;
                d9.l.f(fragment, "this$0");
                // Only the eighth argument carries a value, and the other seven are null. 127 is
                // forwarded unchanged to update$default.
                ToolbarViewModel.update$default((ToolbarViewModel) fragment.toolbarViewModel.getValue(), null, null, null, null, null, null, null, showLogoutDialog, 127);
                return O8.l.a;
            default:
                CommonWebViewViewModel.UiState uiState = (CommonWebViewViewModel.UiState) obj;
                WebView it = (WebView) this.target;
                d9.l.f(it, "$it");
                String str = uiState.url;
                // A null url skips loading, so the WebView keeps showing its current page.
                if (str != null) {
                    it.loadUrl(str);
                }
                return O8.l.a;
        }
    }
}
