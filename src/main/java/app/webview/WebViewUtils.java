/*
 * Static one-line pass-throughs to WebSettings and WebView for safe-browsing state, the current
 * chrome and view clients, and the active WebView package. Each wrapped platform method requires
 * API level 26 or later.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewUtils {
    public static boolean isSafeBrowsingEnabled(WebSettings settings) { return settings.getSafeBrowsingEnabled(); }
    public static WebChromeClient getChromeClient(WebView view) { return view.getWebChromeClient(); }
    public static WebViewClient getWebViewClient(WebView view) { return view.getWebViewClient(); }
    public static PackageInfo getCurrentPackage() { return WebView.getCurrentWebViewPackage(); }
    public static void setSafeBrowsingEnabled(WebSettings settings, boolean enabled) { settings.setSafeBrowsingEnabled(enabled); }
}
