package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.messaging.FirebaseMessaging
import infopager.InfoViewModel
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalMainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import stubs.server.PortalServer
import java.io.File
import java.net.URI

/**
 * The host's part of running the app, as Robolectric (the app's host here) does it: the manifest's
 * Application and PortalMainActivity with the server stand-in on the port the app's settings name,
 * then steps a user, the renderer, the server's operator or the device would do. The start command
 * and the journey tests run the app through it.
 * Steps: tap:TEXT (or tap:@ID_NAME, tap:#N for the Nth button without text; only in the topmost window, and a
 * disabled control does nothing), type:TEXT, back, wait:MS,
 * web:URL (the shown WebView navigates there: a link), load (the renderer loads the page the app gave the
 * shown WebView, with its redirects), push:key=value,key=value (a push message), notification (the
 * latest notification is tapped: the app starts with its intent),
 * swipe:left|right (the shown pager turns a page), scroll (the shown list scrolls down a screen), server:NAME?ARGS (the stand-in's admin hook, e.g.
 * server:version?min=9.0.0), restart (the app is started again from the launcher, its process and data kept),
 * signin:google=USER|cancel|fail, signin:microsoft=USER|cancel|fail (who signs in at the provider's own
 * screen, which runs outside the app: given before the sign-in starts), choose (the shown page asks for
 * files), picked:URI,URI... (the system's chooser returns them; picked: with none is a cancel), photo (the
 * chooser's camera takes a picture into the file the app gave it and returns no data),
 * fullscreen / exitfullscreen (the page's video enters or leaves full screen); before the start,
 * webview:PACKAGE=VERSION (the device's WebView, see [useWebView]).
 */
open class AppHost {
    companion object {
        /** The device's WebView package and version (webview:PACKAGE=VERSION), set before the app and its singletons start. */
        fun useWebView(spec: String) = org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(
            android.content.pm.PackageInfo().apply { packageName = spec.substringBefore("="); versionName = spec.substringAfter("=") })
    }

    lateinit var controller: ActivityController<PortalMainActivity>
    lateinit var server: PortalServer
    val activity: PortalMainActivity get() = controller.get()

    fun startApp() {
        controller = Robolectric.buildActivity(PortalMainActivity::class.java)
        server = PortalServer.start(null, URI(controller.get().getString(R.string.PORTAL_API_BASE_URL)).port)
        // The device is online: its network has internet access and has been validated.
        val cm = controller.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        controller.setup()
    }

    /** The program's start through the walkthrough to [user]'s web login and home, the first-start dialog answered. */
    fun startAndLogIn(user: String) {
        startApp()
        settle()
        steps("swipe", "swipe", "swipe", "swipe", "tap:Start")
        webLogin(user)
        step("tap:@start_button_layout")
    }

    /** [user] signs in on the login site's form (the stand-in's identifier page). */
    fun webLogin(user: String) = step("web:http://localhost:18080/kaisatsu/identifier?user=$user")

    /** Closes the app's screen (its view models end with it) and stops the server stand-in. */
    fun stopApp() {
        runCatching { controller.pause().stop().destroy() }
        server.stop()
    }

    /** Does [step] and waits until the screen is still. */
    fun step(step: String) {
        when {
            step == "restart" -> {
                controller.pause().stop().destroy()
                controller = Robolectric.buildActivity(PortalMainActivity::class.java).setup()
            }
            step.startsWith("server:") -> adminCall(server, step.removePrefix("server:"))
            step == "notification" -> { // the system UI's part: the latest notification is tapped
                val posted = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).allNotifications
                val intent = shadowOf(posted.lastOrNull()?.contentIntent ?: error("no notification is posted")).savedIntent
                controller.pause().stop().destroy()
                controller = Robolectric.buildActivity(PortalMainActivity::class.java, intent).setup()
            }
            else -> perform(activity, step)
        }
        settle()
    }

    fun steps(vararg all: String) = all.forEach { step(it) }

    /** Asserts that the screen comes to show [text] (a journey's [job]); returns what it shows. */
    fun assertShows(job: String, text: String): String =
        screenWhen { it.contains(text) }.also { org.junit.Assert.assertTrue("$job:\n$it", it.contains(text)) }

    /** What the screen shows, as one text (describe), once [shows] holds for it (waiting up to 20 s). */
    fun screenWhen(shows: (String) -> Boolean): String {
        var screen = describe().joinToString("\n")
        repeat(10) {
            if (shows(screen)) return screen
            settle()
            screen = describe().joinToString("\n")
        }
        return screen
    }

    /**
     * Lets the main looper and the app's background work run until the screen is still: real time
     * for the background threads and the server, the same time on the main looper's clock, and the
     * window drawn each round. Frames come at the display's pace as the clock advances (the
     * Choreographer is paused): an endless animation, such as the progress indicator, then draws a
     * frame every 16 ms instead of holding the looper.
     */
    fun settle() {
        ShadowChoreographer.setPaused(true)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            drawWindow()
            Thread.sleep(100)
        }
    }

    /** The display's part: the window is drawn (Compose lays out what changed when it draws). */
    private fun drawWindow(): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    private fun perform(activity: FragmentActivity, step: String) {
        val (verb, arg) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> (waitFor { tap(activity, arg) } || beneathDialog(activity, arg) || error("nothing to tap shows \"$arg\" on\n" + describe().joinToString("\n")))
                .also { answerGoogleSignIn(activity) }
            "type" -> waitFor { type(activity, arg) } || error("no text field shows")
            "back" -> activity.onBackPressedDispatcher.onBackPressed()
            "wait" -> Thread.sleep(arg.toLong())
            "download" -> shadowOf(shownWebView(activity)).downloadListener.onDownloadStart(arg, "", "attachment; filename=\"${arg.substringAfterLast('/')}\"", "application/pdf", 1L)
            "downloaded" -> finishDownload(activity)
            "config" -> arg.split("=", limit = 2).let { com.google.firebase.remoteconfig.FirebaseRemoteConfig.setServerValueForTest(it[0], it[1]) }
            "offline" -> failLoad(activity)
            "permission" -> { // the system's permission dialog: allow or deny the latest request
                val request = shadowOf(activity).lastRequestedPermission ?: error("no permission was requested")
                val result = if (arg == "allow") android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
            }
            "web" -> navigateWebView(activity, arg).also { answerGoogleSignIn(activity) }
            "load" -> shownWebView(activity).let { navigateWebView(activity, it.url ?: error("the WebView was given no URL"), fromApp = true) }
            "signin" -> signIn(arg.substringBefore("="), arg.substringAfter("="))
            "scroll" -> scroll(activity) || error("nothing scrolls")
            "swipe" -> swipe(activity, arg != "right") || error("no pager shows")
            "choose" -> chooseFile(activity)
            "picked" -> pickFiles(arg)
            "photo" -> shadowOf(activity).receiveResult(chooser ?: error("no chooser is open"), Activity.RESULT_OK, null).also { chooser = null }
            "fullscreen" -> shadowOf(shownWebView(activity)).webChromeClient.onShowCustomView(View(activity), object : android.webkit.WebChromeClient.CustomViewCallback {
                override fun onCustomViewHidden() { events += "the page's video left full screen" }
            })
            "exitfullscreen" -> shadowOf(shownWebView(activity)).webChromeClient.onHideCustomView()
            "push" -> FirebaseMessaging.deliver(activity, arg.split(",").associate { it.substringBefore("=") to it.substringAfter("=") })
            else -> error("unknown step $step")
        }
    }

    /** Does [act] once what it needs shows, as a user waits for a late screen or dialog (up to 10 s). */
    private fun waitFor(act: () -> Boolean): Boolean {
        repeat(5) {
            if (act()) return true
            settle()
        }
        return act()
    }

    /** The stand-in's admin hooks over HTTP (POST /__admin/NAME?ARGS), as the server's operator would. */
    private fun adminCall(server: PortalServer, call: String) {
        val conn = java.net.URL(server.baseUrl() + "__admin/" + call).openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        println("server: $call -> ${conn.responseCode}")
        conn.disconnect()
    }

    /** Who signs in at the Google account picker next (signin:google=USER|cancel|fail). */
    private var googleAnswer: String? = null

    /**
     * The sign-in providers' own screens, which run outside the app (the device's part): who signs
     * in there, or cancel (or fail), given before the sign-in starts.
     */
    private fun signIn(provider: String, user: String) {
        if (provider == "google") {
            googleAnswer = user
            return
        }
        when (user) {
            "cancel" -> FirebaseAuth.failNextSignInForTest(FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "cancelled"))
            "fail" -> FirebaseAuth.failNextSignInForTest(FirebaseAuthException("ERROR_NETWORK_REQUEST_FAILED", "network"))
            else -> FirebaseAuth.setDefaultUserKeyForTest(user)
        }
    }

    /** Once the app opens the Google account picker (Play services' screen), it answers as given. */
    private fun answerGoogleSignIn(activity: Activity) {
        val user = googleAnswer ?: return
        val looper = shadowOf(Looper.getMainLooper())
        fun next() = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className?.endsWith("SignInHubActivity") == true }
        var picker = next()
        for (i in 0 until 200) {
            if (picker != null) break
            looper.runOneTask()
            Thread.sleep(10)
            picker = next()
        }
        picker ?: return
        googleAnswer = null
        if (user == "cancel") return shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        // Play services answers a failure as a cancelled result that carries the error's status.
        if (user == "fail") return shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED,
            android.content.Intent().putExtra("googleSignInStatus", Status(CommonStatusCodes.NETWORK_ERROR)))
        val account = GoogleSignInAccount.zaa("id-$user", FirebaseAuth.idTokenFor(user), "$user@example.com", user,
            null, null, null, Long.MAX_VALUE / 1000, "obfuscated-$user", emptySet())
        val result = android.content.Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
    }

    /** A finger's scroll down the shown list by a screen's height. */
    private fun scroll(activity: Activity): Boolean {
        val node = nodes(activity).lastOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return false
        return node.config[SemanticsActions.ScrollBy].action?.invoke(0f, node.boundsInRoot.height) ?: false
    }

    /** A finger's swipe on the shown pager: the next page ([next]) or the previous one. */
    private fun swipe(activity: Activity, next: Boolean): Boolean {
        val action = if (next) SemanticsActions.PageRight else SemanticsActions.PageLeft
        val node = nodes(activity).firstOrNull { it.config.getOrNull(action) != null } ?: return false
        return node.config[action].action?.invoke() ?: false
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun roots(activity: Activity): List<View> =
        listOfNotNull(activity.window.decorView,
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun nodes(activity: Activity): List<SemanticsNode> = nodes(roots(activity))

    private fun nodes(roots: List<View>): List<SemanticsNode> = roots.flatMap { views(it).toList() }
        .filterIsInstance<ViewRootForTest>().flatMap { root ->
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            walk(root.semanticsOwner.rootSemanticsNode)
        }

    private fun SemanticsNode.text(): String = (config.getOrNull(SemanticsProperties.Text).orEmpty() +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).joinToString(" ") { it.text }

    /** Texts drawn bold (an unread notification's title), from the unmerged tree's text layouts. */
    private fun boldTexts(activity: Activity): Set<String> = roots(activity).flatMap { views(it).toList() }
        .filterIsInstance<ViewRootForTest>().flatMap { root ->
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
        }.filter { n ->
            val layouts = mutableListOf<TextLayoutResult>()
            n.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
            layouts.any { (it.layoutInput.style.fontWeight ?: FontWeight.Normal) >= FontWeight.Bold }
        }.map { it.text() }.filter { it.isNotBlank() }.toSet()

    private fun texts(activity: Activity): List<String> =
        roots(activity).flatMap { r -> views(r).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() } } +
            nodes(activity).map { it.text() }

    /** The window a finger reaches: the shown dialog's (or sheet's) while there is one, else the activity's. */
    private fun topRoot(activity: Activity): List<View> = listOf(roots(activity).last())

    /** A finger's tap on what shows [text] in the topmost window; a disabled control is found but does nothing. */
    private fun tap(activity: Activity, text: String): Boolean = tapTarget(activity, topRoot(activity), text)?.invoke() ?: false

    /**
     * The tap on what shows [text] in [roots] (a view by its text or id, or a Compose node by its text or as
     * the Nth button without text), or null where nothing shows it.
     */
    private fun tapTarget(activity: Activity, roots: List<View>, text: String): (() -> Boolean)? {
        fun click(v: View): () -> Boolean = { if (v.isEnabled) v.performClick() else true.also { println("(disabled: $text)") } }
        if (text.startsWith("@")) { // a view without text, by its id's name
            val id = activity.resources.getIdentifier(text.substring(1), "id", activity.packageName)
            return roots.flatMap { views(it).toList() }.firstOrNull { it.id == id && it.isShown }?.let { click(it) }
        }
        val shown = roots.flatMap { views(it).toList() }.filterIsInstance<TextView>().filter { it.isShown }
        (shown.firstOrNull { it.text.toString() == text } ?: shown.firstOrNull { it.text.toString().contains(text) })?.let { v ->
            return click(generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v)
        }
        val node = (if (text.startsWith("#")) iconButtons(activity, roots).getOrNull(text.substring(1).toInt() - 1)
            else nodes(roots).let { n -> n.firstOrNull { it.text() == text } ?: n.firstOrNull { it.text().contains(text) } }) ?: return null
        val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        if (clickable?.config?.contains(SemanticsProperties.Disabled) == true) return { true.also { println("(disabled: $text)") } }
        return { clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false }
    }

    /** Whether what [text] names shows only beneath the shown dialog, where a finger's tap lands on the dialog instead. */
    private fun beneathDialog(activity: Activity, text: String): Boolean {
        val below = roots(activity).dropLast(1).ifEmpty { return false }
        return (tapTarget(activity, below, text) != null).also { if (it) println("(beneath the dialog: $text)") }
    }

    /** Compose buttons that show no text (icons), in screen order: tap:#N taps the Nth. */
    private fun iconButtons(activity: Activity, roots: List<View> = roots(activity)): List<SemanticsNode> = nodes(roots).filter {
        fun hasText(n: SemanticsNode): Boolean = n.text().isNotEmpty() || n.children.any { c -> hasText(c) }
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.width > 0 && !hasText(it)
    }

    private fun type(activity: Activity, text: String): Boolean {
        topRoot(activity).flatMap { views(it).toList() }.filterIsInstance<EditText>().firstOrNull { it.isShown }?.let { it.setText(text); return true }
        val field = nodes(topRoot(activity)).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }

    /** The renderer's part: the shown WebView goes to [url], and its client sees the navigation. */
    @Suppress("DEPRECATION")
    private fun navigateWebView(activity: Activity, url: String, redirect: Boolean = false, fromApp: Boolean = false) {
        val web = shownWebView(activity)
        val client = shadowOf(web).webViewClient
        val request = mainFrameRequest(url, redirect)
        // A URL the app itself loads (loadUrl) is not offered to the client; links and redirects are.
        if (!fromApp && client?.shouldOverrideUrlLoading(web, request) == true) return
        if (!fromApp) web.loadUrl(url)
        client?.onPageStarted(web, url, null)
        // The renderer fetches the page; a redirect is a new navigation that the client sees.
        if (url.startsWith("http://localhost")) {
            val conn = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            conn.instanceFollowRedirects = false
            android.webkit.CookieManager.getInstance().getCookie(url)?.let { conn.setRequestProperty("Cookie", it) }
            val location = conn.getHeaderField("Location")
            conn.headerFields["Set-Cookie"]?.forEach { android.webkit.CookieManager.getInstance().setCookie(url, it) }
            conn.disconnect()
            if (conn.responseCode in 300..399 && location != null) return navigateWebView(activity, URI(url).resolve(location).toString(), true)
        }
        client?.onPageFinished(web, url)
    }

    /** The page request the renderer hands its client; a link has a user gesture, a redirect has none. */
    private fun mainFrameRequest(url: String, redirect: Boolean, gesture: Boolean = !redirect) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** What the page or the device received since describe last showed it (a chosen file, a left full screen). */
    private val events = mutableListOf<String>()

    /** The chooser the app started for the page's file request (choose), which picked: answers. */
    private var chooser: android.content.Intent? = null

    /** The renderer's part: the shown page asks for files; what the page then receives is printed. */
    private fun chooseFile(activity: Activity) {
        val params = object : android.webkit.WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
        }
        val web = shownWebView(activity)
        shadowOf(web).webChromeClient.onShowFileChooser(web, { uris: Array<android.net.Uri>? ->
            events += ("the page received: " + (uris?.takeIf { it.isNotEmpty() }?.joinToString() ?: "nothing (the choice was cancelled)"))
        }, params)
        chooser = shadowOf(activity).nextStartedActivityForResult?.intent ?: error("no chooser was started")
        @Suppress("DEPRECATION") val camera = chooser?.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)
        @Suppress("DEPRECATION") val others = chooser?.getParcelableArrayExtra(android.content.Intent.EXTRA_INITIAL_INTENTS).orEmpty()
            .map { (it as android.content.Intent).action }
        events += "the chooser offers: ${camera?.action}, ${others.joinToString()}"
    }

    /** The system's chooser returns [uris] (comma-separated), or is cancelled when none is given. */
    private fun pickFiles(uris: String) {
        val picked = uris.split(",").filter { it.isNotBlank() }.map { android.net.Uri.parse(it) }
        val request = chooser ?: error("no chooser is open")
        chooser = null
        if (picked.isEmpty()) return shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        val data = android.content.Intent()
        if (picked.size == 1) data.data = picked[0] else {
            data.clipData = android.content.ClipData.newRawUri(null, picked[0]).apply { picked.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data)
    }

    /** The device's download service finishes the latest download and broadcasts its completion. */
    private fun finishDownload(activity: Activity) {
        val manager = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
        val id = manager.requestCount - 1L
        val request = shadowOf(manager.getRequest(id) ?: error("nothing was enqueued"))
        request.destination?.path?.let { File(it).apply { parentFile?.mkdirs() }.writeText("downloaded") }
        request.status = android.app.DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }

    /** The renderer fails to load the shown page, as it does without a network. */
    @Suppress("DEPRECATION")
    private fun failLoad(activity: Activity) {
        val web = shownWebView(activity)
        val client = shadowOf(web).webViewClient ?: error("no client")
        val url = web.url.orEmpty()
        val request = mainFrameRequest(url, redirect = false, gesture = false)
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_INTERNET_DISCONNECTED"
        }
        client.onPageStarted(web, url, null)
        client.onReceivedError(web, request, error)
        client.onPageFinished(web, url)
    }

    private fun shownWebView(activity: Activity): WebView =
        roots(activity).flatMap { views(it).toList() }.filterIsInstance<WebView>().let { webs ->
            // A page loads in a WebView that the offline view hides, too.
            webs.firstOrNull { it.isShown } ?: webs.firstOrNull { it.isAttachedToWindow && it.url != null }
        } ?: error("no WebView shows")

    private fun destination(activity: FragmentActivity): String {
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
        val dest = host?.navController?.currentDestination ?: return "-"
        return dest.label?.toString() ?: activity.resources.getResourceEntryName(dest.id)
    }

    /** How many of the error reports (Crashlytics stand-in) describe has shown. */
    private var reported = 0

    /** What the screen shows: the destination, the WebView's URL, texts, started activities, notifications. */
    fun describe(): List<String> = buildList {
        add("destination: ${destination(activity)}")
        roots(activity).flatMap { views(it).toList() }.filterIsInstance<WebView>().filter { it.isShown }.forEach { add("  web: ${it.url}") }
        val bold = boldTexts(activity)
        texts(activity).map { it.trim() }.filter { it.isNotEmpty() }.distinct()
            .forEach { t -> add("  | $t" + if (bold.any { t.startsWith(it) }) " (bold)" else "") }
        activity.viewModelStore.let { s -> s.keys().mapNotNull { s[it] as? InfoViewModel } }.firstOrNull()
            ?.takeIf { destination(activity) == "InfoPagerFragment" }
            ?.let { vm -> add("  tab badges: " + vm.uiState.value.isBadgeVisible.filterValues { it }.keys.joinToString().ifEmpty { "none" }) }
        iconButtons(activity, topRoot(activity)).forEachIndexed { i, n ->
            val toggle = n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) ", on" else ", off" } ?: ""
            add("  | [#${i + 1}: a button without text at ${n.boundsInRoot.topLeft}$toggle]")
        }
        events.forEach { add("  $it") }
        events.clear()
        if (activity.findViewById<View>(R.id.tool_bar)?.isShown == false) add("  (the tool bar is hidden)")
        if (activity.isFinishing) add("  (the activity finishes)")
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { add("  started: ${it.action ?: ""} ${it.dataString ?: it.component?.className ?: ""}") }
        com.google.firebase.crashlytics.FirebaseCrashlytics.recordedExceptions().drop(reported).forEach { add("  reported: $it") }
        reported = com.google.firebase.crashlytics.FirebaseCrashlytics.recordedExceptions().size
        val downloads = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
        (0 until downloads.requestCount).mapNotNull { downloads.getRequest(it.toLong()) }.forEach {
            add("  download: ${shadowOf(it).uri} (${if (shadowOf(it).status == android.app.DownloadManager.STATUS_SUCCESSFUL) "done" else "enqueued"})")
        }
        val notifications = activity.getSystemService(android.app.NotificationManager::class.java)
        shadowOf(notifications).allNotifications.forEach {
            add("  notification: ${it.extras.getCharSequence("android.title")} / ${it.extras.getCharSequence("android.text")}")
        }
    }

    /** Writes what the window shows as a PNG. */
    fun screenshot(file: File) {
        val bitmap = drawWindow()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
