/*
 * Hosts a web page for the launch flow in a three-part web view layout. initView clears the
 * notification state and assigns the layout's web view, refresh layout, frames, text and button to
 * the base class fields. It then installs UrlLoadingClient, starts loading url, and calls
 * super.initView() last.
 */
package jp.torretro.portal.presentation.launch

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.databinding.WebViewHostTripleBinding
import app.launch.HiltWebViewFragmentBase
import app.portal.CommonInjectWebViewFragment
import jp.torretro.portal.R

class LaunchScreenWebViewFragment : HiltWebViewFragmentBase<WebViewHostTripleBinding>() {

    override fun getLayoutId() = R.layout.web_view_host_triple

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("key_url_title")
    }

    override fun initView() {
        presentationViewModel.updateState(hasNotification = false)

        binding.webViewBinding.also { binding ->

            webView = binding.webView.also {
                // += keeps the web view's default user agent and adds getUserAgent() after it.
                it.settings.userAgentString += getUserAgent()
            }
            progressLayout = binding.swipeRefresh
            offlineView = binding.bottomFrame
            offlineText = binding.titleText
            retryButton = binding.actionButton
            fullscreenView = binding.topFrame

            webView.webViewClient = UrlLoadingClient()
            webView.loadUrl(url)
        }

        super.initView()
    }

    /**
     * Both the deprecated String form and the WebResourceRequest form are overridden, each passing
     * straight to PortalWebViewClient, so whichever one the WebView calls gets the same decision.
     */
    inner class UrlLoadingClient:CommonInjectWebViewFragment<WebViewHostTripleBinding>.PortalWebViewClient() {

        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
