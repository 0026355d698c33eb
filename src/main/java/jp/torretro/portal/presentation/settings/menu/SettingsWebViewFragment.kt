package jp.torretro.portal.presentation.settings.menu

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.LayoutRes
import app.databinding.WebViewHostBinding
import app.settings.menu.HiltSettingsWebViewFragment
import dagger.hilt.android.AndroidEntryPoint
import jp.torretro.model.repository.InsanityTransitionException
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen

@AndroidEntryPoint
class SettingsWebViewFragment : HiltSettingsWebViewFragment<WebViewHostBinding>() {

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.web_view_host

    var urlTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation; if the argument is missing the title stays null and the toolbar
        // shows an empty string.
        urlTitle = arguments?.getString("key_url_title")
    }

    override fun onViewCreated() {
        val toolbar = presentationViewModel
        toolbar.updateToolbar(
            title = urlTitle ?: "",
            shouldShow = true,
            showBackButton = false,
        )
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
            // Read back from the base fragment's field so the client, the login and the URL loads
            // all target that same WebView.
            val view = this@SettingsWebViewFragment.webView
            view.setWebViewClient(
                object : PortalWebViewClient() {
                    // Same domain check as onPageStarted, applied to URLs entering history, so
                    // disallowed URLs are reported from either callback.
                    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                        super.doUpdateVisitedHistory(view, url, isReload)
                        if (url != null && !portalViewModel.isDomainAllowed(url)) {
                            super.reportError(InsanityTransitionException(url))
                        }
                    }

                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    override fun onPageFinished(view: WebView?, url: String) {
                        super.onPageFinished(view, url)
                        // Logged once per finished page, labelled with urlTitle, which may be
                        // null.
                        analyticsTracker.logScreenView(currentEvent, Screen.WEBVIEW, urlTitle)
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        if (!portalViewModel.isDomainAllowed(url)) {
                            super.reportError(InsanityTransitionException(url))
                        }
                    }
                }
            )
            with(webViewModel) {
                loginWithAccessToken(getAccessToken())
                // Every URL emitted by state is loaded, but only while the view lifecycle is
                // active.
                state.observe(viewLifecycleOwner) {
                    view.loadUrl(it)
                }
            }
        }
        binding.setLifecycleOwner(this)
        // Called last, after the base fragment's view fields above have been assigned.
        super.onViewCreated()
    }
}
