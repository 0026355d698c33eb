/*
 * Shows a single web page in the info flow. The toolbar title comes from the fragment arguments,
 * and the WebView and its surrounding views from a dual host layout are handed to the base class.
 * Loading is driven by the view model's state. initView configures the toolbar and WebView, logs
 * in with the fragment's url, and observes state to load each URL it carries. Only then does it
 * call the base initView. The inner client reports page titles to analytics and reports
 * navigations to non-portal URLs as errors.
 */
package jp.torretro.portal.presentation.info

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.Observer
import app.portal.CommonWebViewViewModel
import app.databinding.WebViewHostDualBinding
import infopager.HiltInfoWebViewBase
import jp.torretro.model.repository.InsanityTransitionException
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen

class InfoWebViewFragment : HiltInfoWebViewBase<WebViewHostDualBinding>() {

    private var urlTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.web_view_host_dual
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Read once here. A missing title becomes an empty toolbar title in initView.
        this.urlTitle = arguments?.getString("key_url_title")
    }

    override fun initView() {
        presentationViewModel.updateToolbar(
            title = urlTitle.orEmpty(),
            showBack = true,
            showClose = false
        )
        with(binding.webViewBinding) {
            webView.apply webViewScope@{
                settings.apply {
                    // The base userAgent is appended directly to the existing string, with no
                    // separator added.
                    userAgentString = "$userAgentString$userAgent"
                }
                // These fields are assigned before the super.initView call at the end of this
                // method runs.
                this@InfoWebViewFragment.webView = this
                progressLayout = swipeRefresh
                offlineView = bottomFrame
                offlineText = titleText
                retryButton = actionButton
                fullscreenView = topFrame
                webViewClient = InfoWebViewClient()

                // Logs in with the account's access token for the screen's URL (the WebView's own url
                // is null before a load), then loads the URL the state carries.
                webViewModel.apply {
                    loginWithAccessToken(this@InfoWebViewFragment.url)
                    state.observe(viewLifecycleOwner, ObserverCallback { uiState ->
                        uiState?.url?.let { this@webViewScope.loadUrl(it) }
                    })
                }
            }
        }
        super.initView()
    }

    inner class InfoWebViewClient : PortalWebViewClient() {

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            // A null or empty page title skips tracking.
            view?.title
                ?.takeIf { !TextUtils.isEmpty(it) }
                ?.let {
                    analyticsTracker.trackScreenWithPrefix(activity, Screen.WEBVIEW, it)
                }
        }

        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            // Each page start to a URL the portal view model rejects is reported with that URL.
            // The load itself is not stopped here.
            if (portalViewModel.isPortalUrl(url).not()) {
                reportError(InsanityTransitionException(url))
            }
        }

        /**
         * Both overloads defer entirely to the base client's handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Wraps a lambda as a LiveData observer. Its equality and hash follow the wrapped function, so
     * two wrappers around the same function instance compare equal.
     */
    internal class ObserverCallback(
        private val function: (CommonWebViewViewModel.UiState?) -> Unit,
    ) : Observer<CommonWebViewViewModel.UiState> {

        fun getFunction(): (CommonWebViewViewModel.UiState?) -> Unit {
            return function
        }

        /**
         * The non-null value is passed to a function that also accepts null, which is why the
         * caller uses a safe call on uiState.
         */
        override fun onChanged(value: CommonWebViewViewModel.UiState) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is ObserverCallback && function == other.getFunction()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
