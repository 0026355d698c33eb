/*
 * Shows a web page in a fragment with a floating stopwatch button. When opened on a study-site
 * URL, it takes a stopwatch entity from its arguments once and asks the view model to navigate
 * depending on whether that stopwatch was started or stopped. initView binds the layout's views
 * into the base class, installs a custom web client, loads URLs emitted by the web view model, and
 * ties the button's visibility to a view-model flag and the page's scroll position. The client
 * tracks each finished page, reports non-portal pages as errors, and decides on each page start
 * whether refreshOnStart stays enabled.
 */
package jp.torretro.portal.presentation.home

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.viewModels
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.repository.InsanityTransitionException
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import app.databinding.FabWebViewBinding
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import app.home.callbacks.HomeWebViewFragmentBase
import app.home.callbacks.HomeWebViewModel

class HomeWebViewFragment : HomeWebViewFragmentBase<FabWebViewBinding>() {
    /**
     * Title from the arguments with newlines removed, used for the toolbar and screen tracking;
     * null shows as an empty toolbar title.
     */
    private var urlTitle: String? = null
    /**
     * True when the url contains the study prefix anywhere; it gates stopwatch handling and FAB
     * eligibility.
     */
    private var isStudyUrl = false
    /**
     * Set by reloadPage and cleared when any page finishes, so page starts during a reload turn
     * refreshOnStart off.
     */
    private var isReloading = false
    val homeViewModel: HomeWebViewModel by viewModels()
    private val viewModel get() = homeViewModel

    /**
     * The stopwatch button is only shown at the top of the page and while it is enabled.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // canScrollVertically(-1) is true whenever the page can still scroll up, that is, when it
        // is not at the top. A null visibility value counts as disabled.
        if (webView.canScrollVertically(-1) || homeViewModel.stopwatchFabVisibility.value != true) {
            binding.fab.hide()
        } else {
            binding.fab.show()
        }
    }

    override fun getLayoutId(): Int = R.layout.fab_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Newlines are stripped so the title stays on one line in the toolbar and in tracking.
            urlTitle = getString("key_url_title")?.replace("\n", "")
            isStudyUrl = url.contains("https://study")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (isStudyUrl) {
            // From API 33, the typed getSerializable overload is used; older versions fall back to
            // the deprecated call and a nullable cast.
            val stopwatchEntity: StopwatchEntity? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("stopwatch_entity", StopwatchEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("stopwatch_entity") as StopwatchEntity?
            }

            stopwatchEntity?.let {
                // The entry is removed before navigating, so a later onCreateView on this same
                // fragment does not repeat the navigation.
                arguments?.remove("stopwatch_entity")
                when (it.state) {
                    StopwatchEntity.State.START -> {
                        // A started stopwatch navigates with its learning subject, a stopped one
                        // navigates without arguments, and any other state does nothing.
                        viewModel.launchNavigate(bundleOf("learning_subject_entity" to it.learningSubjectEntity))
                    }
                    StopwatchEntity.State.STOP -> {
                        viewModel.launchNavigateNoArgs()
                    }
                    else -> {}
                }
            }
        }

        // Navigation is requested before the base class inflates and returns the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        presentationViewModel.updateToolbar(title = urlTitle.orEmpty(), showBack = true, showClose = false, showToolbar = true)

        val webViewLayout = binding.webViewBinding
        val view = webViewLayout.webView
        val settings: WebSettings = view.settings
        // Appends this app's suffix to the WebView's default user agent instead of replacing it.
        settings.userAgentString = settings.userAgentString + getUserAgent()
        // Hands the layout's views to the base class's view references.
        webView = view
        progressLayout = webViewLayout.swipeRefresh
        offlineView = webViewLayout.bottomFrame
        offlineText = webViewLayout.titleText
        retryButton = webViewLayout.actionButton
        fullscreenView = webViewLayout.topFrame
        webView.webViewClient = HomeWebViewClient()
        // The web view model gets the url before its state is observed below.
        webViewModel.init(url)
        // Loads each URL from the observed state; a state without a URL changes nothing, and the
        // same URL emitted again is loaded again.
        webViewModel.state.observe(viewLifecycleOwner) { uiState ->
            uiState.url?.let { webView.loadUrl(it) }
        }

        binding.fab.setOnClickListener {
            viewModel.clickFab()
        }
        // This observer follows visibility changes regardless of scroll position; the scroll
        // listener re-applies the top-of-page rule on the next scroll.
        viewModel.stopwatchFabVisibility.observe(viewLifecycleOwner) { visible ->
            if (visible) binding.fab.show() else binding.fab.hide()
        }
        binding.fab.setImageResource(viewModel.fabIconResId)

        webView.apply {
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                // On detach, the scroll listener and this attach listener both unregister, so
                // neither outlives the web view's window attachment.
                override fun onViewDetachedFromWindow(v: View) {
                    viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                    removeOnAttachStateChangeListener(this)
                }
            })
        }

        // super.initView() runs last, after the base references, the client and the observers are
        // in place.
        super.initView()
    }

    override fun reloadPage() {
        super.reloadPage()
        // The flag is set after the base reload call; it stays true until a page finishes.
        isReloading = true
    }

    private inner class HomeWebViewClient : PortalWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)

            // Each finished page is tracked as a web view screen, prefixed with the url title.
            analyticsTracker.trackScreenWithPrefix(activity, Screen.WEBVIEW, urlTitle)

            if (url == "https://${getString(R.string.server_domain_school)}/questionnaire#/") {
                // After the school questionnaire page finishes, earlier history is cleared, so
                // Back cannot return past it in this WebView.
                view?.clearHistory()
            }

            // The stopwatch FAB is shown only to students on the study site.
            viewModel.fabVisibility.value = (portalViewModel.profile?.typeId?.let {
                UserType.valueOfId(it) == UserType.STUDENT
            } ?: false) && isStudyUrl
            isReloading = false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // A non-portal URL is reported as an InsanityTransitionException, but this method does
            // not stop the load.
            if (!portalViewModel.isPortalUrl(url)) {
                reportError(InsanityTransitionException(url))
            }

            val serverDomainNoEffectRegistrable = "https://${getString(R.string.server_domain_no_effect_registrable)}"
            val serverDomainContains = "https://${getString(R.string.server_domain_contains)}"
            val serverDomainContains2 = "https://${getString(R.string.server_domain_contains2)}"

            // This assignment never turns refreshOnStart back on. It drops to false once a page
            // from any of the three domains starts, or when a page starts during a reload.
            refreshOnStart = refreshOnStart && !url.contains(serverDomainNoEffectRegistrable) && !url.contains(serverDomainContains) && !url.contains(serverDomainContains2) && !isReloading
        }
    }
}
