/*
 * Launches the real main activity under Robolectric against a local PortalServer, and checks that
 * the Application is PortalApplication and that launch routing reaches the walkthrough or login.
 * The server listens on the port of the app's API base URL, so launch requests reach it.
 */
package start

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalApplication
import jp.torretro.portal.presentation.PortalMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.PortalServer
import java.net.URI

/** The program's start: the manifest's Application and PortalMainActivity, then the launch routing. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsAtLaunchAndRoutesAFirstStartToTheWalkthroughOrLogin() {
        // Built but not yet set up, so the resource string holding the port can be read before any
        // launch code runs.
        val controller = Robolectric.buildActivity(PortalMainActivity::class.java)
        val server = PortalServer.start(null, URI(controller.get().getString(R.string.PORTAL_API_BASE_URL)).port)
        try {
            val activity = controller.setup().get()
            assertTrue(activity.application is PortalApplication)
            val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
            // Each round runs the queued main-thread work, then sleeps 100 ms; thirty rounds give
            // background launch work about three seconds to post its results.
            repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            // Either destination passes; the !! fails the test if navigation never reached a
            // destination.
            assertTrue(nav.currentDestination!!.id in setOf(R.id.walkThroughFragment, R.id.loginFragment))
        } finally {
            // Stopped in finally, so a failed assertion still frees the port for later tests.
            server.stop()
        }
    }
}
