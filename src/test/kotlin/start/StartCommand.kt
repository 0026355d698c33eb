package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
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
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.messaging.FirebaseMessaging
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalMainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.PortalServer
import java.io.File
import java.net.URI

/**
 * The start command (tools/start.sh): runs the app as its host does — Robolectric creates the
 * manifest's Application and PortalMainActivity, with the server stand-in running — and does the
 * host's part of the given steps. After the start and after each step it prints what the screen
 * shows (texts, the navigation destination) and writes a PNG.
 * Steps (system property start.steps, separated by ";;"): tap:TEXT (or tap:@ID_NAME, tap:#N for the Nth button without text), type:TEXT, back, wait:MS,
 * web:URL (the shown WebView navigates there), push:key=value,key=value (a push message),
 * swipe:left|right (the shown pager turns a page), server:NAME?ARGS (the stand-in's admin hook, e.g.
 * server:version?min=9.0.0), restart (the app is started again from the launcher, its process and data kept),
 * signin:google=USER|cancel (the Google account picker, which Play services shows on a device, answers),
 * signin:microsoft=USER|cancel|fail (who signs in at Microsoft's page, given before the sign-in starts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }

    @Test
    fun run() {
        var controller = Robolectric.buildActivity(PortalMainActivity::class.java)
        val server = PortalServer.start(null, URI(controller.get().getString(R.string.PORTAL_API_BASE_URL)).port)
        try {
            var activity = controller.setup().get()
            show(activity, 0, "start")
            settle()
            show(activity, 1, "launch routing")
            System.getProperty("start.steps").orEmpty().split(";;").map { it.trim() }.filter { it.isNotEmpty() }
                .forEachIndexed { i, step ->
                    when {
                        step == "restart" -> {
                            controller.pause().stop().destroy()
                            controller = Robolectric.buildActivity(PortalMainActivity::class.java)
                            activity = controller.setup().get()
                        }
                        step.startsWith("server:") -> adminCall(server, step.removePrefix("server:"))
                        else -> perform(activity, step)
                    }
                    settle()
                    show(activity, i + 2, step)
                }
        } finally {
            server.stop()
        }
    }

    /** Lets the main looper and the app's background work run until the screen is still. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun perform(activity: FragmentActivity, step: String) {
        val (verb, arg) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> tap(activity, arg) || error("nothing to tap shows \"$arg\"")
            "type" -> type(activity, arg) || error("no text field shows")
            "back" -> activity.onBackPressedDispatcher.onBackPressed()
            "wait" -> Thread.sleep(arg.toLong())
            "web" -> navigateWebView(activity, arg)
            "signin" -> signIn(activity, arg.substringBefore("="), arg.substringAfter("="))
            "swipe" -> swipe(activity, arg != "right") || error("no pager shows")
            "push" -> FirebaseMessaging.deliver(activity, arg.split(",").associate { it.substringBefore("=") to it.substringAfter("=") })
            else -> error("unknown step $step")
        }
    }

    /** The stand-in's admin hooks over HTTP (POST /__admin/NAME?ARGS), as the server's operator would. */
    private fun adminCall(server: PortalServer, call: String) {
        val conn = java.net.URL(server.baseUrl() + "__admin/" + call).openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        println("server: $call -> ${conn.responseCode}")
        conn.disconnect()
    }

    /** The sign-in providers' own screens, which run outside the app (the device's part). */
    private fun signIn(activity: Activity, provider: String, user: String) {
        if (provider == "microsoft") {
            when (user) {
                "cancel" -> FirebaseAuth.failNextSignInForTest(FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "cancelled"))
                "fail" -> FirebaseAuth.failNextSignInForTest(FirebaseAuthException("ERROR_NETWORK_REQUEST_FAILED", "network"))
                else -> FirebaseAuth.setDefaultUserKeyForTest(user)
            }
            return
        }
        val picker = shadowOf(activity).nextStartedActivityForResult ?: error("no Google sign-in shows")
        if (user == "cancel") return shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        val account = GoogleSignInAccount.zaa("id-$user", FirebaseAuth.idTokenFor(user), "$user@example.com", user,
            null, null, null, Long.MAX_VALUE / 1000, "obfuscated-$user", emptySet())
        val result = android.content.Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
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
        listOf(activity.window.decorView) + shadowOf(activity).let { emptyList<View>() } +
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView.let { listOfNotNull(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> = roots(activity).flatMap { views(it).toList() }
        .filterIsInstance<ViewRootForTest>().flatMap { root ->
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            walk(root.semanticsOwner.rootSemanticsNode)
        }

    private fun SemanticsNode.text(): String = (config.getOrNull(SemanticsProperties.Text).orEmpty() +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).joinToString(" ") { it.text }

    private fun texts(activity: Activity): List<String> =
        roots(activity).flatMap { r -> views(r).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() } } +
            nodes(activity).map { it.text() }

    private fun tap(activity: Activity, text: String): Boolean {
        if (text.startsWith("@")) { // a view without text, by its id's name
            val id = activity.resources.getIdentifier(text.substring(1), "id", activity.packageName)
            return roots(activity).flatMap { views(it).toList() }.firstOrNull { it.id == id && it.isShown }?.performClick() ?: false
        }
        roots(activity).flatMap { views(it).toList() }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }?.let { v ->
            generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: v.performClick()
            return true
        }
        val node = (if (text.startsWith("#")) iconButtons(activity).getOrNull(text.substring(1).toInt() - 1)
            else nodes(activity).firstOrNull { it.text().contains(text) }) ?: return false
        val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        return clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    /** Compose buttons that show no text (icons), in screen order: tap:#N taps the Nth. */
    private fun iconButtons(activity: Activity): List<SemanticsNode> = nodes(activity).filter {
        fun hasText(n: SemanticsNode): Boolean = n.text().isNotEmpty() || n.children.any { c -> hasText(c) }
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.width > 0 && !hasText(it)
    }

    private fun type(activity: Activity, text: String): Boolean {
        roots(activity).flatMap { views(it).toList() }.filterIsInstance<EditText>().firstOrNull { it.isShown }?.let { it.setText(text); return true }
        val field = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }

    /** The renderer's part: the shown WebView goes to [url], and its client sees the navigation. */
    @Suppress("DEPRECATION")
    private fun navigateWebView(activity: Activity, url: String, redirect: Boolean = false) {
        val web = roots(activity).flatMap { views(it).toList() }.filterIsInstance<WebView>().firstOrNull { it.isShown } ?: error("no WebView shows")
        val client = shadowOf(web).webViewClient
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = redirect
            override fun hasGesture() = !redirect
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (client?.shouldOverrideUrlLoading(web, request) == true) return
        web.loadUrl(url)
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

    private fun destination(activity: FragmentActivity): String {
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
        val dest = host?.navController?.currentDestination ?: return "-"
        return dest.label?.toString() ?: activity.resources.getResourceEntryName(dest.id)
    }

    private fun show(activity: FragmentActivity, n: Int, step: String) {
        println("== step $n: $step")
        println("destination: ${destination(activity)}")
        roots(activity).flatMap { views(it).toList() }.filterIsInstance<WebView>().filter { it.isShown }.forEach { println("  web: ${it.url}") }
        if (System.getenv("START_DEBUG") != null) views(activity.window.decorView).forEach { println("  view ${it.javaClass.simpleName} ${it.width}x${it.height} shown=${it.isShown} id=${if (it.id > 0) runCatching { activity.resources.getResourceEntryName(it.id) }.getOrNull() else ""}") }
        if (System.getenv("START_DEBUG") != null) nodes(activity).forEach { println("  node ${it.boundsInRoot} ${it.text()}") }
        texts(activity).map { it.trim() }.filter { it.isNotEmpty() }.distinct().forEach { println("  | $it") }
        iconButtons(activity).forEachIndexed { i, n -> println("  | [#${i + 1}: a button without text at ${n.boundsInRoot.topLeft}]") }
        val notifications = activity.getSystemService(android.app.NotificationManager::class.java)
        shadowOf(notifications).allNotifications.forEach {
            println("  notification: ${it.extras.getCharSequence("android.title")} / ${it.extras.getCharSequence("android.text")}")
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "step-$n.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${File(out, "step-$n.png").absolutePath}")
    }
}
