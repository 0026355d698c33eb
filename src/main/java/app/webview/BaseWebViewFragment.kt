package app.webview

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import app.portal.BaseBindingFragment

/**
 * A binding fragment that shows a WebView. Subclasses assign [webView] from their layout before
 * calling super.initView(), which turns on the settings the portal pages need.
 */
abstract class BaseWebViewFragment<B : ViewDataBinding> : BaseBindingFragment<B>() {

    lateinit var webView: WebView

    /** The URL this screen was opened with (argument "key_url"); empty without one. */
    val url: String
        get() = arguments?.getString("key_url").orEmpty()

    fun requireWebView(): WebView = webView

    /** The page a retry should reach: the one last asked for, else the screen's own URL. */
    open fun targetUrl(): String = webView.url?.takeIf { it.isNotEmpty() } ?: url

    /** Reloads the page (pull to refresh, retry). */
    abstract fun reloadPage()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
            mediaPlaybackRequiresUserGesture = false
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
    }

    /** The base of the screens' WebView clients. */
    abstract inner class BaseWebViewClient : WebViewClient()
}
