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
 * Steps (system property start.steps, separated by ";;"): tap:TEXT, type:TEXT, back, wait:MS,
 * web:URL (the shown WebView navigates there), push:key=value,key=value (a push message).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }

    @Test
    fun run() {
        val controller = Robolectric.buildActivity(PortalMainActivity::class.java)
        val server = PortalServer.start(null, URI(controller.get().getString(R.string.PORTAL_API_BASE_URL)).port)
        try {
            val activity = controller.setup().get()
            show(activity, 0, "start")
            settle()
            show(activity, 1, "launch routing")
            System.getProperty("start.steps").orEmpty().split(";;").map { it.trim() }.filter { it.isNotEmpty() }
                .forEachIndexed { i, step ->
                    perform(activity, step)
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
            "push" -> FirebaseMessaging.deliver(activity, arg.split(",").associate { it.substringBefore("=") to it.substringAfter("=") })
            else -> error("unknown step $step")
        }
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
        roots(activity).flatMap { views(it).toList() }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }?.let { v ->
            generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: v.performClick()
            return true
        }
        val node = nodes(activity).firstOrNull { it.text().contains(text) } ?: return false
        val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        return clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    private fun type(activity: Activity, text: String): Boolean {
        roots(activity).flatMap { views(it).toList() }.filterIsInstance<EditText>().firstOrNull { it.isShown }?.let { it.setText(text); return true }
        val field = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }

    /** The renderer's part: the shown WebView goes to [url], and its client sees the navigation. */
    @Suppress("DEPRECATION")
    private fun navigateWebView(activity: Activity, url: String) {
        val web = roots(activity).flatMap { views(it).toList() }.filterIsInstance<WebView>().firstOrNull { it.isShown } ?: error("no WebView shows")
        val client = shadowOf(web).webViewClient
        if (client?.shouldOverrideUrlLoading(web, url) == true) return
        web.loadUrl(url)
        client?.onPageStarted(web, url, null)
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
        texts(activity).map { it.trim() }.filter { it.isNotEmpty() }.distinct().forEach { println("  | $it") }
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
