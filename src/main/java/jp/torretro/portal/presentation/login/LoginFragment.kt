/*
 * Hosts the login page in a web view. onCreate picks loginUrl and gives the injected sign-in
 * manager to the view model. initView then wires the views, the FAB and the web view update check,
 * installs LoginWebViewClient and loads loginUrl. onResume and onPause add and remove the back
 * handler, so it is active only while the fragment is resumed. The client lets the view model
 * decide each navigation, puts entries into the page's local storage when the configured login URL
 * starts, clears history in add-account mode, and runs a script after each page loads.
 */
package jp.torretro.portal.presentation.login

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import app.extensions.setLocalStorageItem
import app.lifecycle.collectFlowData
import androidx.navigation.fragment.navArgs
import app.auth.MicrosoftSignInManager
import app.databinding.ExtendedFabWebViewBinding
import app.dialog.ShareOrLoginClickListener
import javax.inject.Inject
import jp.torretro.model.domain.auth.KaisatsuScript
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Screen
import kotlinx.coroutines.runBlocking
import timber.log.Timber as AppLogger
import app.ui.login.checkWebViewRequiredUpdate
import app.ui.login.evaluateUrl
import app.ui.login.FabScrollListener
import app.ui.login.LoginFragmentArgs
import app.ui.login.LoginFragmentBase
import app.ui.login.launchShrinkDelay
import app.ui.login.subscribeEvent
import app.ui.login.LoginViewModel
import app.ui.login.PageFinishedCallback
import app.ui.login.WebViewUpdateDialogHandler

class LoginFragment : LoginFragmentBase<ExtendedFabWebViewBinding>() {

    val viewModel: LoginViewModel
        by viewModels()
    /**
     * isAddAccount from these navigation arguments decides the FAB visibility, the toolbar, the
     * screen name tracked, history clearing and what back does.
     */
    private val accountState: LoginFragmentArgs
        by navArgs()

    @Inject
    lateinit var firebaseAuthenticator: MicrosoftSignInManager

    /**
     * Back first walks the web view's own history. Only when there is none does it leave the
     * screen: it pops back in the add-account flow and finishes the activity otherwise.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            analyticsTracker.logLabeledEvent(Event.WEB_VIEW_BACK_SWIPE, null)
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                // The callback must be disabled before it re-dispatches, or onBackPressed would
                // call this same callback again.
                isEnabled = false
                if (accountState.isAddAccount) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                } else {
                    activity?.finish()
                }
            }
        }
    }

    /** The page this screen opens: its key_url, or the configured login URL when that is not a valid URL. */
    private lateinit var loginUrl: String

    override fun getLayoutId(): Int = R.layout.extended_fab_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen's URL is replaced with the configured login URL when it is not a valid URL.
        // This runs in onCreate, before initView loads it.
        loginUrl = if (URLUtil.isValidUrl(url)) url else viewModel.config.getLoginUrl()
        // The view model gets the same manager instance that initView registers as a lifecycle
        // observer.
        viewModel.firebaseAuthenticator = firebaseAuthenticator
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher
            ?.addCallback(onBackPressedCallback)
    }

    override fun trackScreen() {
        // A screen is tracked only when loginUrl is exactly the configured login URL, so a valid
        // custom url that differs from it records nothing.
        if (loginUrl == viewModel.config.getLoginUrl()) {
            if (accountState.isAddAccount) {
                analyticsTracker.trackScreen(activity, Screen.LOGIN_ACCOUNT_ADDITION)
            } else {
                analyticsTracker.trackScreen(activity, Screen.LOGIN_FIRST_ACCOUNT)
            }
        }
    }

    override fun initView() {
        viewModel.initialize()

        binding.run {
            lifecycleOwner = this@LoginFragment

            fab.setOnClickListener(ShareOrLoginClickListener(1, this@LoginFragment))

            webViewBinding.apply {
                webView.apply {
                    settings.userAgentString += this@LoginFragment.getUserAgent()
                    this@LoginFragment.webView = this
                }

                progressLayout = swipeRefresh
                offlineView = bottomFrame
                offlineText = titleText
                retryButton = actionButton
                fullscreenView = topFrame

                webView.run {
                    viewTreeObserver.addOnScrollChangedListener(
                        FabScrollListener(this, binding, this@LoginFragment)
                    )
                }

                this@LoginFragment.launchShrinkDelay(fab)
                // The FAB appears only for the first-account login and is gone when an account is
                // being added.
                fab.visibility = if (!accountState.isAddAccount) View.VISIBLE else View.GONE

                // The liveData builder runs the update check as a coroutine once it is observed,
                // and its emitted values go to the dialog handler only while the view lifecycle is
                // active.
                liveData { checkWebViewRequiredUpdate(viewModel) }
                    .observe(viewLifecycleOwner, WebViewUpdateDialogHandler(this@LoginFragment))
                webView.run {
                    webViewClient = LoginWebViewClient(requireContext())
                    loadUrl(loginUrl)
                }
            }

            // The manager observes the fragment's own lifecycle, not the view's lifecycle.
            lifecycle.addObserver(firebaseAuthenticator)
            this@LoginFragment.collectFlowData { subscribeEvent() }
        }
        super.initView()

        presentationViewModel.updateToolbar(
            title = getString(R.string.menu_login),
            showToolbar = accountState.isAddAccount,
            showMenu = true,
            showActions = true,
            showBack = false
        )
        // progressLayout is the swipeRefresh assigned above, so pull-to-refresh is off on this
        // screen.
        progressLayout.isEnabled = false
    }

    inner class LoginWebViewClient(context: Context) : app.portal.CommonInjectWebViewFragment<ExtendedFabWebViewBinding>.PortalWebViewClient() {

        init {
            refreshOnStart = false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            AppLogger.d("shouldOverrideUrlLoading() url: " + url)
            AppLogger.d("needsSkipUrlLoading() url: " + url)
            // runBlocking holds the thread that calls this method until evaluateUrl returns. Its
            // Boolean is passed back unchanged, and true stops the web view from loading the
            // request itself.
            return runBlocking { viewModel.evaluateUrl(url) }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLogger.d("onPageStarted() url: " + url)
            // The match is an exact string comparison, so a login URL with an extra query or a
            // trailing slash gets no local storage entries.
            if (url == viewModel.config.getLoginUrl()) {
                view.setLocalStorageItem(KaisatsuScript.GOOGLE_OAUTH.key, KaisatsuScript.GOOGLE_OAUTH.value)
                view.setLocalStorageItem(KaisatsuScript.MICROSOFT_OAUTH.key, KaisatsuScript.MICROSOFT_OAUTH.value)
                // The stored value for the COMPLETE key is the hideWebLink string resource
                // followed by the constant's own value.
                view.setLocalStorageItem(
                    KaisatsuScript.COMPLETE.key,
                    getString(R.string.hideWebLink) + KaisatsuScript.COMPLETE.value
                )
                view.setLocalStorageItem(KaisatsuScript.CLAIM_TYPE.key, KaisatsuScript.CLAIM_TYPE.value)
            }
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            if (accountState.isAddAccount) {
                // History is cleared before every update, so canGoBack stays false and back leaves
                // the add-account screen at once.
                view?.clearHistory()
            }
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageFinished(view: WebView?, url: String) {
            webView.evaluateJavascript(
                """
                (function() {
                    if (!document.domain.endsWith("benesse.ne.jp")) return "success";

                    // webviewの時はロゴのリンクを非活性にして、ヘッダーフッターのリンクを消す
                    // フッターのコピーライトはセンター寄せする
                    var ${'$'}benesseHeader = ${'$'}('#benesse-header,#g_header');
                    var ${'$'}benesseHeaderLinks = ${'$'}benesseHeader.find('a');
                    var ${'$'}benesseHeaderLink = ${'$'}benesseHeader.find('.benesse-header__link,.ghn_li_help');
                    var ${'$'}benesseFooter = ${'$'}('#benesse-footer, #g_footer');
                    var ${'$'}benesseFooterLinks = ${'$'}benesseFooter.find('.benesse-footer__link,.arw_r');
                    var ${'$'}benesseFooterCopyright = ${'$'}benesseFooter.find('.benesse-footer__copyright,#site_copyright');
                    var ${'$'}benesseFooterInner = ${'$'}benesseFooter.find('.benesse-footer__inner,#g_footer');
                    
                    ${'$'}benesseHeaderLink.remove();
                    ${'$'}benesseFooterLinks.remove();
                    ${'$'}benesseFooterCopyright.attr('style', 'margin-left: 0 !important; text-align: center !important; float: none !important;');
                    ${'$'}benesseFooterInner.attr('style', 'text-align: center;');
                    
                    ${'$'}benesseHeaderLinks.on('click', function(e) {
                        e.preventDefault();                    
                    });

                    window.close = ()=>{
                        location.href = "https://auth.portal.example/redirect_top";
                    };
                    
                    return "success";
                })()""",
                PageFinishedCallback(this@LoginWebViewClient)
            )

            // evaluateJavascript does not wait for the script, so this super call can run before
            // PageFinishedCallback gets the result.
            super.onPageFinished(view, url)
        }
    }
}
