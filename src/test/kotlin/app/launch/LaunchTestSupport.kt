package app.launch

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.portal.bridge.SingletonComponentImpl
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs
import appcontext.ContextModule
import appmodule.ApplicationModule
import cache.CacheModule
import com.google.firebase.FirebaseApp
import jp.torretro.portal.R
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.server.PortalServer
import java.net.URI

/**
 * The launch and login tests' common ground: the server stand-in on the configured port, the
 * preferences the app keeps, the DI root's repositories, and waiting for work that the main looper
 * and the network threads finish.
 */
object LaunchTestSupport {
    private var server: PortalServer? = null

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Starts (or resets) the server stand-in and returns the repositories of a fresh DI root. */
    fun setUp(): Pair<PortalServer, SingletonComponentImpl> {
        val srv = server ?: startServer()
        srv.reset()
        PushPrefs.prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE).also { it.edit().clear().commit() }
        EncryptedPrefsFactory.prefs = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE).also { it.edit().clear().commit() }
        FirebaseApp.initializeApp(context)
        return srv to SingletonComponentImpl(ContextModule(context), null, ApplicationModule(), null, CacheModule())
    }

    /** The port is the app's configured one; while another test run holds it, this waits (up to 2 min). */
    fun startServer(): PortalServer {
        val port = URI(context.getString(R.string.PORTAL_API_BASE_URL)).port
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                return PortalServer.start(null, port).also { server = it }
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    fun stopServer() {
        server?.stop()
        server = null
    }

    /** Runs the main looper until [get] gives a value (at most 10 s). */
    fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(5)
        }
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }

    /** Runs the main looper until [done] holds (at most 10 s). */
    fun awaitTrue(what: String, done: () -> Boolean) {
        await(what) { true.takeIf { done() } }
    }
}
