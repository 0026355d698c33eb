/*
 * Starts the app on a device that reports WebView 80, raises the required version to 90 through
 * config and a restart, and checks that login asks for the update and that its button opens the
 * WebView's store page.
 */
package start

import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A device with an old WebView, from the program's start: the login asks for its update, which opens the store. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewUpdateJourneyTest : AppHost() {
    companion object {
        @JvmStatic @BeforeClass
        fun device() = useWebView("com.google.android.webview=80.0.3987.99")
    }

    @After fun stop() = stopApp()

    @Test
    fun oldWebViewAsksForItsUpdateAtLogin() {
        startApp()
        settle()
        steps("config:web_view_required_version=90", "restart", "swipe", "swipe", "swipe", "swipe", "tap:Start")
        assertShows("the login asks for the WebView's update", "| Update Android System WebView\n  | Please update Android System WebView")
        step("tap:Retry")
        assertShows("its button opens the WebView's store page", "started: android.intent.action.VIEW market://details?id=com.google.android.webview")
    }
}
