/*
 * Hosts a WebView screen that loads a portal page, shows an offline or timeout view when loading
 * fails, and hands downloads, file picking, fullscreen video and outside links to Android
 * components. Page events flow from the nested web client into the fragment's view model state.
 * That state is watched in initView, which shows the offline view when the state carries an error.
 * The Chrome client moves video into a separate fullscreen layout and stores the window, toolbar
 * and scroll state, then puts them back when fullscreen ends. A file chooser request keeps one
 * pending WebView callback and may create a MediaStore row for a camera photo. The activity result
 * then fills that callback and deletes the row if no photo was kept.
 */
package app.portal

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.databinding.ViewDataBinding as ViewBindingHolder
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.portal.bridge.IntentAction
import app.portal.bridge.PermissionSettings
import app.tracking.AnalyticsTracker
import app.tracking.ConnectivityHolder
import app.tracking.ErrorMessageMapper
import app.webview.BaseWebViewFragment
import download.receiver.DownloadReceiver
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.repository.PortalOnReceivedErrorException
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.launch
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class CommonInjectWebViewFragment<B : ViewBindingHolder> : BaseWebViewFragment<B>() {
    /**
     * Scoped to the activity, so this fragment shares the toolbar state with the activity and the
     * other fragments in it.
     */
    protected val toolbarViewModel by activityViewModels<ToolbarViewModel>()
    val webViewModel by viewModels<CommonWebViewViewModel>()
    /**
     * A private alias for webViewModel, so both names refer to the same fragment-scoped instance.
     */
    private val viewModel get() = webViewModel
    /** The toolbar of the activity. */
    val presentationViewModel: ToolbarViewModel get() = toolbarViewModel
    /** The checks on the URLs a page opens. */
    val portalViewModel: CommonWebViewViewModel get() = webViewModel
    /**
     * Used only to stamp the device time on Crashlytics reports in reportError.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.JAPAN)

    /**
     * initView and the callbacks read these, so they must be set before initView runs; reading one
     * that is unset throws UninitializedPropertyAccessException.
     */
    lateinit var activityFragmentManager: FragmentManager
    lateinit var downloadReceiver: DownloadReceiver
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var networkChecker: ConnectivityHolder

    lateinit var progressLayout: SwipeRefreshLayout
    /**
     * Holds at most one pending WebView chooser callback. It is cleared by
     * deliverFileChooserResult, so a later delivery does nothing.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The MediaStore row made as the camera's output target. onFileChooserResult reads and clears
     * it, then deletes the row if the photo was not chosen.
     */
    private var captureUri: Uri? = null

    lateinit var offlineView: FrameLayout
    lateinit var offlineText: TextView
    lateinit var retryButton: AppCompatButton

    lateinit var fullscreenView: FrameLayout
    /**
     * Saved on entering fullscreen and read on leaving it; nothing clears it afterwards.
     */
    private var scrollPosition: Point? = null

    /**
     * Registered when the fragment is built, as the Activity Result API requires registration
     * before the fragment is created.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFileChooserResult)
    private val requestPermission = PermissionRequester(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private val webChromeClient = object : WebChromeClient() {
        private var systemUiVisibility: Int? = null
        private var customViewCallback: CustomViewCallback? = null
        private var toolbarVisible = true

        // Undoes onShowCustomView in reverse: it removes the video view, tells WebView the view is
        // gone, and restores the saved window flags and toolbar visibility.
        override fun onHideCustomView() {
            // 全画面の解除
            fullscreenView.visibility = View.GONE
            fullscreenView.removeAllViews()
            customViewCallback?.onCustomViewHidden()

            // 全画面から通常表示に戻すため、ステータスバー等を復活させる
            systemUiVisibility?.let {
                requireActivity().window.decorView.systemUiVisibility = it
            }

            // Restores the toolbar state saved on entry rather than always showing it. A screen
            // that had the toolbar hidden stays that way.
            toolbarViewModel.updateState(showToolbar = toolbarVisible)

            scrollPosition?.let {
                // Runs 10 ms later instead of at once, after the fullscreen view has been taken
                // down. It returns the page to where it was when fullscreen began.
                requireWebView().postDelayed({ requireWebView().scrollTo(it.x, it.y) }, 10L)
            }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // ステータスバー等をすべて非表示にして、全画面表示する
            systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
            // Saved before the toolbar is hidden below, so onHideCustomView can bring back the
            // earlier state.
            toolbarVisible = toolbarViewModel.uiState.value.isToolbarVisible

            // Immersive sticky mode hides both the status and navigation bars. A swipe shows them
            // only for a short time.
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            requireActivity().window.decorView.systemUiVisibility = flags

            fullscreenView.addView(view)
            fullscreenView.visibility = View.VISIBLE

            toolbarViewModel.updateState(showToolbar = false)

            // 現在の表示位置を保持する
            scrollPosition = Point(requireWebView().scrollX, requireWebView().scrollY)
            customViewCallback = callback
        }

        // Returning true tells WebView that the filePathCallback will be answered later, through
        // the activity result.
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            // WebView cannot open a new chooser until the old callback is answered, so a
            // still-pending one gets null first.
            this@CommonInjectWebViewFragment.filePathCallback?.onReceiveValue(null)
            this@CommonInjectWebViewFragment.filePathCallback = filePathCallback
            // Below Q, the chooser opens only after the write permission is granted. Either kind
            // of denial answers the callback with null, so the page is not left waiting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                requestPermission.requestPermission(
                    onGranted = { fileChooserLauncher.launch(createFileChooserIntent()) },
                    onDenied = { deliverFileChooserResult(null, null) },
                    onRationale = {
                        deliverFileChooserResult(null, null)
                        webViewModel.eventDispatcher.send(PermissionSettings(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    },
                )
            } else {
                fileChooserLauncher.launch(createFileChooserIntent())
            }
            return true
        }
    }

    override fun onPause() {
        super.onPause()
        // Removed here and added again in onResume, so only one copy is registered, and only while
        // the screen is in the foreground.
        onBackPressedCallback.remove()
    }

    override fun onDestroyView() {
        // Fragmentの破棄時に購読解除
        WebViewModelRegistry.unregister(viewModel)
        super.onDestroyView()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            analyticsTracker.logLabeledEvent(Event.WEB_VIEW_BACK_SWIPE, null)
            // Back first walks the WebView history. Only when no page is left does it pass the
            // press on to the activity.
            when (requireWebView().canGoBack()) {
                true -> requireWebView().goBack()
                else -> {
                    // Disabled before dispatching, so the dispatcher skips this callback and the
                    // activity's own back handling runs instead of this one again.
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    // Enabled again at once, so the next back press goes through the history
                    // again if this screen is still shown.
                    isEnabled = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true
        // Tied to the view lifecycle, so the dispatcher also drops it when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun initView() {
        super.initView()

        // Registered before the pending events are forwarded, so those events reach a registered
        // view model.
        WebViewModelRegistry.register(viewModel)
        viewModel.forwardPendingEvents()

        val localProfileEntity = webViewModel.profile
        // Because && binds tighter than ||, this is true when there is no profile, or when the
        // disable flag is set and the user is a student. A teacher with the flag set gets false.
        val isExternalSiteDisabled = localProfileEntity == null || localProfileEntity.disableExternalSiteFlag &&
                UserType.valueOfId(localProfileEntity.typeId) == UserType.STUDENT
        toolbarViewModel.updateState(
            showToolbar = true,
            isExternalSiteDisabled = isExternalSiteDisabled,
            showActions = false,
            showMenu = true,
        )

        // Only an error is acted on here. Returning to the online view is done directly in
        // onPageFinished.
        viewModel.state.observe(viewLifecycleOwner) { uiState ->
            uiState.errorData?.let { updateOfflineState(true, it) }
        }
        requireWebView().apply {
            webChromeClient = this@CommonInjectWebViewFragment.webChromeClient
            isLongClickable = true
            setOnLongClickListener(WebViewLongClickListener(this))
            // Downloads bypass page navigation: the URL, content disposition and the WebView's
            // user agent go to the download receiver.
            setDownloadListener { url, _, contentDisposition, _, _ ->
                // A download is not a page load, so the refresh indicator stops here.
                progressLayout.isRefreshing = false
                // The WebView's own user agent (with the app's suffix) is sent with the download.
                val userAgent = settings.userAgentString
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The download runs in the receiver's scope, so it goes on if the screen
                    // closes.
                    downloadReceiver.launch {
                        downloadReceiver.startFileDownload(contentDisposition, url, userAgent)
                    }
                } else {
                    // Below Q, a download needs write permission. Denied for good, the activity
                    // offers the app's settings; a plain denial drops the download.
                    requestPermission.requestPermission(
                        onGranted = {
                            downloadReceiver.launch {
                                downloadReceiver.startFileDownload(contentDisposition, url, userAgent)
                            }
                        },
                        onDenied = null,
                        onRationale = {
                            webViewModel.eventDispatcher.send(PermissionSettings(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        },
                    )
                }
            }
        }
        progressLayout.apply {
            setColorSchemeResources(R.color.portal_primary)
            // Pull-to-refresh stays off except during reloadPage, so the layout mostly works as a
            // loading indicator.
            isEnabled = false
            setOnRefreshListener { reloadPage() }
            // スワイプ更新がWebViewのスクロールと競合しないようにする
            setOnChildScrollUpCallback { _, _ -> requireWebView().scrollY > 0 }
        }
        // Retry reloads the page.
        retryButton.setOnClickListener { reloadPage() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The event subscription runs only while the view is at least STARTED. It is cancelled
            // on stop and started again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubscribeEventCoroutine(this@CommonInjectWebViewFragment).invoke()
            }
        }
    }

    /**
     * Turns on the indicator and disables retry until onPageFinished turns them back, which keeps
     * a second press from firing mid-load.
     */
    override fun reloadPage() {
        progressLayout.apply {
            isEnabled = true
            isRefreshing = true
        }
        retryButton.isEnabled = false
        // A plain reload is used when there is no error. After an error, the page is opened again
        // through the view model's loginWithAccessToken with the target URL.
        when (viewModel.state.value?.errorData) {
            null -> requireWebView().reload()
            else -> viewModel.loginWithAccessToken(targetUrl())
        }
    }

    /**
     * Checks multiple picks first, then a single pick, then a camera photo; the first match wins.
     * A cancelled or empty result leaves results null, and the page gets null.
     */
    private fun onFileChooserResult(result: ActivityResult) {
        val data = result.data?.data
        val clipData = result.data?.clipData
        var results: Array<Uri>? = null
        val capture = captureUri
        // Cleared at once, so a later chooser cannot mistake this photo row for its own.
        captureUri = null

        when {
            // 複数ファイル選択
            clipData != null -> {
                results = Array(clipData.itemCount) {
                    clipData.getItemAt(it).uri
                }
            }
            // 単一ファイル選択
            data != null -> {
                results = arrayOf(data)
            }
            // カメラ撮影
            result.resultCode == Activity.RESULT_OK && capture != null -> {
                results = arrayOf(capture)
            }
        }
        // A row that was made but not returned, for example after a cancel or a gallery pick, is
        // deleted so no empty image is left in the media store.
        if (capture != null && results?.contains(capture) != true) {
            activity?.contentResolver?.delete(capture, null, null)
        }

        deliverFileChooserResult(data, results)
    }

    /**
     * Makes a chooser whose main target is the camera and adds the file picker as an extra choice.
     * The MediaStore row is created now so the camera has an output URI.
     */
    private fun createFileChooserIntent(): Intent {
        // カメラインテントを作成する
        val contentValues = ContentValues().apply {
            // ファイル名は「現在時刻.jpg」とする
            put(MediaStore.Images.Media.TITLE, "${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        captureUri = activity?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        val captureIntent =
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                // If the insert gave null, the camera intent has no output URI, and
                // onFileChooserResult cannot find a photo afterwards.
                captureUri?.let {
                    putExtra(MediaStore.EXTRA_OUTPUT, it)
                }
            }

        // ファイル選択インテントを作成する
        val contentSelectionIntent =
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                // Lets the picker return several files, which arrive as clipData in
                // onFileChooserResult.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

        // カメラを選択ダイアログの本体とし、ファイル選択は追加の候補として渡す
        val chooserInitialIntents = arrayOf(contentSelectionIntent)
        @Suppress("UNCHECKED_CAST")
        return Intent.createChooser(captureIntent, getString(R.string.dialog_select_image)).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserInitialIntents as Array<Parcelable>)
        }
    }

    /**
     * The user type suffix is added only when there is a profile; without one the suffix is empty.
     */
    fun getUserAgent(): String {
        val suffix = webViewModel.profile?.let {
            UserType.valueOfId(it.typeId).suffix
        } ?: ""
        return "/Sample/Portal$suffix/Android/4.0.18"
    }

    /**
     * Delivers at most once per stored callback. The uri parameter does not affect what is passed
     * to the page.
     */
    fun deliverFileChooserResult(uri: Uri?, uris: Array<Uri>?) {
        filePathCallback?.let { callback ->
            callback.onReceiveValue(uris)
            filePathCallback = null
        }
    }

    /**
     * Shows either the WebView or the offline view, never both. A mapped error message is used if
     * given; otherwise the message depends on the network state.
     */
    internal fun updateOfflineState(isOffline: Boolean, webViewError: ErrorMessageMapper.ErrorData?) {
        requireWebView().isVisible = !isOffline
        offlineView.isVisible = isOffline

        val message = if (webViewError == null) {
            // A null capabilities object for the active network counts as no connection and
            // selects the offline text. Any capabilities select the temporary-error text.
            val isNetworkReachable = networkChecker.connectivityManager.let { it.getNetworkCapabilities(it.activeNetwork) != null }
            when (isNetworkReachable) {
                true -> getString(R.string.alert_portal_webview_temporary_error)
                else -> getString(R.string.alert_portal_webview_offline_error)
            }
        } else {
            webViewError.message
        }
        offlineText.text = message
    }

    abstract inner class PortalWebViewClient : BaseWebViewFragment<B>.BaseWebViewClient() {
        /**
         * Lets a subclass load a page without the refresh indicator, since onPageStarted copies
         * this value to it.
         */
        protected var refreshOnStart = true

        /** Set when the page itself (not a part of it) failed to load. */
        private var mainFrameFailed = false

        /**
         * The custom key is set before recordException, so the device time travels with this
         * exception report.
         */
        protected fun reportError(exception: Exception) {
            val deviceTime = Date()
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("device_time", dateFormat.format(deviceTime))
                recordException(exception)
            }
        }

        /**
         * Returning true stops WebView from loading the URL. False lets it load the URL in place.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            val isFailure = viewModel.isInvalidDomain(url)
            // A domain the view model rejects is dropped quietly: nothing is loaded and no intent
            // is sent.
            if (isFailure) return true
            val appUrl = viewModel.getAppUrl(url)
            when (appUrl) {
                null -> {
                    val isGogglePlayUrl = url.startsWith("http://market.android.com/details?id=") or url.startsWith("https://play.google.com/store/apps/details?id=")
                    // Store links and non-HTTP URLs such as intent: or custom schemes are turned
                    // into intents instead of being loaded. A URL that cannot be parsed is
                    // dropped.
                    if (isGogglePlayUrl or !URLUtil.isValidUrl(url)) {
                        val intent = try {
                            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        } catch (e: URISyntaxException) {
                            return true
                        }.apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing the component and selector means the intent reaches its
                            // target through its action, data and the browsable category, not a
                            // class named in the URL.
                            component = null
                            selector = null
                        }
                        // Sent through the activity's event loop, which starts it.
                        webViewModel.eventDispatcher.send(IntentAction(intent))
                        return true
                    }
                }
                else -> {
                    webViewModel.eventDispatcher.send(IntentAction(appUrl))
                    return true
                }
            }
            // Reached for ordinary web URLs with no app mapping, which WebView then loads itself.
            return false
        }

        final override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Logs the target URL rather than the URL that was passed in.
            analyticsTracker.logLabeledEvent(Event.WEB_VIEW_PAGE_COMMIT_VISIBLE, targetUrl())
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            analyticsTracker.logLabeledEvent(Event.WEB_VIEW_PAGE_STARTED, targetUrl())
            progressLayout.isRefreshing = refreshOnStart
            mainFrameFailed = false
            // The start time is kept for the timeout check in onPageFinished.
            viewModel.mutableState.value = CommonWebViewViewModel.UiState(onLoadStart = System.currentTimeMillis())
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            progressLayout.apply {
                isRefreshing = false
                isEnabled = false
            }
            retryButton.isEnabled = true

            // A page that failed to load shows the offline view with the mapped message.
            if (mainFrameFailed) {
                mainFrameFailed = false
                viewModel.mutableState.value = CommonWebViewViewModel.UiState(errorData = viewModel.errorMapper.mapError(PortalError.Offline))
                return
            }

            // Shows the WebView again before the timeout check, which may then switch back to the
            // offline view.
            updateOfflineState(false, null)

            // 読み込み開始から60秒以上かかった場合はタイムアウトとして扱う
            val onLoadStart = viewModel.state.value?.onLoadStart ?: return
            // toSeconds rounds down: a start at 1,000,000 ms and an end at 1,061,500 ms give 61 s,
            // a timeout, while 59,999 ms gives 59 s, no timeout.
            val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - onLoadStart)
            if (elapsedSeconds >= 60L) {
                val timeoutError = viewModel.errorMapper.mapError(PortalError.Timeout)
                viewModel.mutableState.value = CommonWebViewViewModel.UiState(errorData = timeoutError)
            } else {
                viewModel.mutableState.value = CommonWebViewViewModel.UiState()
            }
        }

        final override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            // A missing response is reported as code -1 with an empty description. HTTP errors are
            // only reported and do not change the offline state.
            val statusCode = errorResponse?.statusCode ?: -1
            val reasonPhrase = errorResponse?.reasonPhrase ?: ""
            val message = String.format(Locale.getDefault(), "Error Code: %d, Description: %s", statusCode, reasonPhrase)

            reportError(PortalOnReceivedErrorException(message))
        }

        final override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Errors from subresources are reported but do not mark the page as failed.
            if (request.isForMainFrame) mainFrameFailed = true
            val message = String.format(Locale.getDefault(), "Error Code: %d, Description: %s", error.errorCode, error.description.toString())

            reportError(PortalOnReceivedErrorException(message))
        }
    }
}
