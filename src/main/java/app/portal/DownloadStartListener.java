/*
 * WebView download callback that starts a download through CommonInjectWebViewFragment. It first
 * stops the pull-to-refresh spinner, then reads the user agent. Below API 29 it wraps the download
 * in a DownloadAction and passes it to the permission requester, with a
 * WriteStoragePermissionAction as the third argument. From API 29 on it starts DownloadCoroutine
 * directly.
 */
package app.portal;

import android.os.Build;
import android.webkit.DownloadListener;
import download.receiver.DownloadReceiver;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadStartListener implements DownloadListener {
    public final CommonInjectWebViewFragment this$0;

    public DownloadStartListener(CommonInjectWebViewFragment commonInjectWebViewFragment) {
        this.this$0 = commonInjectWebViewFragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        CommonInjectWebViewFragment commonInjectWebViewFragment = this.this$0;
        Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
        commonInjectWebViewFragment.getSwipeRefreshLayout().setRefreshing(false);
        // The user agent passed on comes from the WebView's own settings rather than from the
        // callback's userAgent argument.
        String userAgentString = commonInjectWebViewFragment.getWebView().getSettings().getUserAgentString();
        // Below API 29 the download waits on requestPermission; from 29 on it starts at once, with
        // no permission step.
        if (Build.VERSION.SDK_INT < 29) {
            PermissionRequester permissionRequester = commonInjectWebViewFragment.permissionRequester;
            // If this field, or downloadReceiver in the other branch, is still unset,
            // UninitializedPropertyAccessException is thrown before any request or download
            // starts.
            if (permissionRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestPermission");
                throw null;
            }
            permissionRequester.requestPermission(new DownloadAction(commonInjectWebViewFragment, url, mimeType, contentDisposition, userAgentString), null, new WriteStoragePermissionAction(commonInjectWebViewFragment));
        } else {
            DownloadReceiver downloadReceiver = commonInjectWebViewFragment.downloadReceiver;
            if (downloadReceiver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadReceiver");
                throw null;
            }
            I0.g_2.v(downloadReceiver, null, null, new CommonInjectWebViewFragment.DownloadCoroutine(commonInjectWebViewFragment, url, mimeType, contentDisposition, userAgentString, null), 3);
        }
    }
}
