/*
 * Checks the launch checks: the version check's forced and optional updates, the emergency
 * message, and server errors. The @Before hook starts the app once; each test then changes how the
 * server answers with a "server:" step and restarts, so the launch checks run again against that
 * state. Results are read from the joined screen description, which also records started intents
 * and whether the activity finishes.
 */
package start

import app.push.PushPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The launch checks from the program's start, with the server stand-in in each state (the first
 * start's walkthrough is in LoginJourneyTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchJourneyTest : AppHost() {
    @Before fun start() = startApp()
    @After fun stop() = stopApp()

    /**
     * Joins the description lines so a multi-line fragment can be found with contains.
     */
    private fun screen() = describe().joinToString("\n")

    @Test
    fun aNewerMinimumVersionForcesTheUpdate() {
        // A minimum of 9.0.0 is above the 4.0.18 that app info shows, so OK opens the store and
        // the activity finishes.
        steps("server:version?min=9.0.0&latest=9.0.0", "restart", "tap:OK")
        val screen = screen()
        assertTrue(screen, screen.contains("started: android.intent.action.VIEW http://localhost:18080/web/store"))
        assertTrue(screen, screen.contains("(the activity finishes)"))
    }

    @Test
    fun aNewerLatestVersionOffersTheUpdateAndLaterGoesOn() {
        // Only the latest version is newer, so the update is offered but not required; OK still
        // opens the store.
        steps("server:version?min=0.0.1&latest=9.0.0", "restart", "tap:OK")
        val store = screen()
        assertTrue(store, store.contains("started: android.intent.action.VIEW http://localhost:18080/web/store"))
        // Cancel on the offer lets launch go on to the walkthrough.
        steps("restart", "tap:Cancel")
        assertTrue(screen(), screen().contains("destination: WalkThroughFragment"))
        step("restart")
        // On this later restart the offer shows a Later button.
        assertTrue(screen(), screen().contains("| Later"))
        step("tap:Later")
        assertTrue(screen(), screen().contains("destination: WalkThroughFragment"))
        // Later has to leave a stored key that starts with key_update_modified_date; the key list
        // is the failure message.
        assertTrue(PushPrefs.prefs.all.keys.toString(), PushPrefs.prefs.all.keys.any { it.startsWith("key_update_modified_date") })
    }

    @Test
    fun anEmergencyMessageOpensItsPage() {
        steps("server:emergency?on=true", "restart", "tap:Open")
        assertTrue(screen(), screen().contains("destination: LaunchScreenWebViewFragment\n  web: http://localhost:18080/web/status"))
        // OK on this message closes the app instead of letting it start.
        steps("restart", "tap:OK")
        assertTrue("OK of a message that does not let the app start closes it", screen().contains("(the activity finishes)"))
    }

    @Test
    fun aServerErrorOffersARetryThatGoesOn() {
        // A 504 from the version endpoint shows an error with Retry; once retried, launch goes on
        // normally.
        steps("server:fail?path=/app/version&status=504", "restart", "tap:Retry")
        assertTrue(screen(), screen().contains("destination: WalkThroughFragment"))
    }

    @Test
    fun anUnknownVersionEndpointDropsTheProfileAndOpensLogin() {
        // A 404, unlike the 504, shows no dialog, and the first description line has to be the
        // login destination.
        steps("server:fail?path=/app/version&status=404", "restart")
        assertEquals("destination: LoginFragment", describe().first())
    }

    @Test
    fun backOnTheLaunchScreenFinishesTheApp() {
        // The error dialog holds the launch screen; back closes the dialog, then the app.
        steps("server:fail?path=/app/version&status=504", "restart", "back", "back")
        // The first back closes the error dialog; the second finishes the activity.
        assertTrue(screen(), activity.isFinishing)
    }
}
