/*
 * Long-click listener for a WebView. When the touched element is an image, it loads that image's
 * URL as the base URL of an empty octet-stream document. Every path returns false, so the long
 * click is never reported as consumed.
 */
package app.portal;

import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import kotlin.jvm.internal.Intrinsics;

/**
 * WebView上でのロングクリックイベントを処理するリスナークラスです。
 * 画像要素（タイプ5: 画像、タイプ8: 画像リンク）がロングクリックされた際に、
 * その画像のURLをapplication/octet-streamのデータとして読み込みます。
 *
 * @param webView ロングクリックイベントが発生するWebViewインスタンス。
 */
public final class WebViewLongClickListener implements View.OnLongClickListener {
    public final WebView $this_run;

    public WebViewLongClickListener(WebView webView) {
        this.$this_run = webView;
    }

    @Override
    public final boolean onLongClick(View view) {
        WebView webView = this.$this_run;
        Intrinsics.checkNotNullParameter(webView, "$this_run");
        WebView.HitTestResult result = webView.getHitTestResult();
        // 5 and 8 are HitTestResult.IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE. Links, text and other
        // types fall through with nothing loaded.
        if (result.getType() == 5 || result.getType() == 8) {
            String webSource = result.getExtra();
            if (webSource != null) {
                // Extras that URLUtil.isValidUrl rejects are set to null, so nothing is loaded for
                // them.
                if (!URLUtil.isValidUrl(webSource)) {
                    webSource = null;
                }
                if (webSource != null) {
                    webView.loadDataWithBaseURL(webSource, "", "application/octet-stream", "", "");
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
