/*
 * Shows a help page in a web view: initView hands the layout's web view and its surrounding views
 * to the base class fields, installs HelpWebViewClient, loads url and then sets up the toolbar.
 * The client keeps navigation to the portal host and its subdomains inside the web view, and it
 * reports a screen view each time a page finishes loading.
 */
package jp.torretro.portal.presentation.login

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.WebViewHostAltBinding
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import app.ui.login.HelpWebViewFragmentBase

class HelpWebViewFragment : HelpWebViewFragmentBase<WebViewHostAltBinding>() {

    override fun getLayoutId(): Int = R.layout.web_view_host_alt

    override fun initView() {
        binding.webViewBinding.apply {
            webView.apply {
                // The fragment's user agent suffix is appended to the web view's default string,
                // so the default part is kept.
                settings.userAgentString += this@HelpWebViewFragment.getUserAgent()
                this@HelpWebViewFragment.webView = this
            }

            progressLayout = swipeRefresh
            offlineView = bottomFrame
            offlineText = titleText
            retryButton = actionButton
            fullscreenView = topFrame

            webView.apply {
                // The client is set before loadUrl, so the first load already goes through its
                // host check and page-finished tracking.
                webViewClient = HelpWebViewClient()
                loadUrl(this@HelpWebViewFragment.url)
            }
        }
        binding.lifecycleOwner = this
        super.initView()

        presentationViewModel.updateToolbar(
            title = " ",
            showToolbar = true,
            showMenu = false,
            showActions = true,
            showBack = true
        )
    }

    inner class HelpWebViewClient : app.portal.CommonInjectWebViewFragment<WebViewHostAltBinding>.PortalWebViewClient() {

        // Only pages on the portal host stay inside the web view
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // A request whose URI has no host returns true, so the web view does not load it.
            val host = request.url?.host ?: return true
            // Matching ignores case, and the leading dot means a host that only ends with the same
            // letters, without being a subdomain, still returns true and is not loaded in the
            // view.
            return !(host.equals("portal.example", ignoreCase = true) ||
                host.endsWith(".portal.example", ignoreCase = true))
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            analyticsTracker.trackScreenWithPrefix(activity, Screen.WEBVIEW, "HelpPage")
        }
    }
}
