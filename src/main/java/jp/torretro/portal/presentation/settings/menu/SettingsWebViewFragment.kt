package jp.torretro.portal.presentation.settings.menu

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import app.databinding.WebViewHostBinding
import app.settings.menu.HiltSettingsWebViewFragment
import dagger.hilt.android.AndroidEntryPoint
import jp.torretro.model.repository.InsanityTransitionException
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel

/**
 * A settings page (login settings, training target, guide, FAQ, terms, ...) in a web view: the
 * page at key_url is opened through an access-token login, titled key_url_title. Pages outside the
 * allowed domains are reported.
 */
@AndroidEntryPoint
class SettingsWebViewFragment : HiltSettingsWebViewFragment<WebViewHostBinding>() {


    var urlTitle: String? = null

    override fun getLayoutId(): Int = R.layout.web_view_host

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation; if the argument is missing the title stays null and the toolbar
        // shows an empty string.
        urlTitle = arguments?.getString("key_url_title")
    }

    /** The page this screen opens. */
    override fun targetUrl(): String = arguments?.getString("key_url").orEmpty()

    override fun initView() {
        toolbarViewModel.updateToolbar(urlTitle ?: "", showBack = true, showClose = false, showToolbar = true)
        with(binding.webViewLayout) {
            webView.settings.apply {
                // Appends to the WebView's default user agent instead of replacing it.
                userAgentString += getUserAgent()
            }
            // Hand the layout's views over to the base fragment
            this@SettingsWebViewFragment.webView = webView
            offlineText = titleText
            progressLayout = swipeRefresh
            offlineView = bottomFrame
            fullscreenView = topFrame
            retryButton = actionButton
            webView.webViewClient = SettingsWebViewClient()
        }
        binding.lifecycleOwner = viewLifecycleOwner
        // Called after the base fragment's view fields above have been assigned.
        super.initView()
        with(webViewModel) {
            loginWithAccessToken(targetUrl())
            // Every URL emitted by state is loaded, but only while the view lifecycle is
            // active.
            state.observe(viewLifecycleOwner) {
                it.url?.let(webView::loadUrl)
            }
        }
    }

    inner class SettingsWebViewClient : PortalWebViewClient() {
        // Same domain check as onPageStarted, applied to URLs entering history, so disallowed URLs
        // are reported from either callback.
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            if (url != null && webViewModel.isInvalidDomain(url)) {
                reportError(InsanityTransitionException(url))
            }
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            // Logged once per finished page, labelled with urlTitle, which may be null.
            analyticsTracker.trackScreenWithPrefix(activity, Screen.WEBVIEW, urlTitle)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (webViewModel.isInvalidDomain(url)) {
                reportError(InsanityTransitionException(url))
            }
        }
    }
}
