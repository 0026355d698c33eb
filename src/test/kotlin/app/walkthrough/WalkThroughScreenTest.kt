/*
 * Renders WalkThroughScreen with a WalkThroughViewModel in a Compose test rule under Robolectric,
 * swipes to the last page, taps its button, and checks the Navigate event to login, the button
 * analytics event, and the SendScreenEvent for each page shown. The rule chain registers
 * ComponentActivity with the shadow package manager before the compose rule launches its host
 * activity. For that reason compose is wrapped by the registering statement and is not a rule of
 * its own.
 */
package app.walkthrough

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.onRoot
import app.event.EventHub
import app.event.UiEventChannel
import app.launch.LaunchTestSupport
import app.portal.bridge.Navigate
import app.tracking.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import jp.torretro.domain.account.FetchMultiAccountEnabledFlagUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.model.type.WalkThroughType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The walkthrough screen: swiping through the pages logs each one, the last page's button opens login. */
@RunWith(RobolectricTestRunner::class)
class WalkThroughScreenTest {
    companion object {
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    /**
     * Applied only through the chain, so it starts inside the registration step.
     */
    private val compose = createComposeRule()

    /** The compose rule's host activity is not in the app's manifest: it is registered first. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            // Registration has to happen before base.evaluate(), where the compose rule launches
            // the activity.
            override fun evaluate() {
                val context = LaunchTestSupport.context
                // An entry that is already there is left as it is.
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)

    @Test
    fun swipingToTheEndAndTappingTheButtonOpensLogin() {
        val component = LaunchTestSupport.setUp().second
        val channel = UiEventChannel()
        val hub = EventHub()
        // Clears the recorded analytics events, so the check below sees only this test's.
        FirebaseAnalytics.clearForTest()
        val vm = WalkThroughViewModel(
            channel, AnalyticsTracker(FirebaseAnalytics.getInstance(LaunchTestSupport.context)), hub,
            LoginUseCase(component.loginRepository), FetchMultiAccountEnabledFlagUseCase(component.multiAccountRepository),
        )
        compose.setContent { WalkThroughScreen(vm) }
        val context = LaunchTestSupport.context
        // The screen opens on the WELCOME page.
        compose.onNodeWithText(context.getString(WalkThroughType.WELCOME.message)).assertExists()
        // Without the multi-account flag the MULTI_ACCOUNT page is left out: four swipes reach the end.
        repeat(3) {
            // waitForIdle lets the pager settle after each swipe before the next one.
            compose.onRoot().performTouchInput { swipeLeft() }
            compose.waitForIdle()
        }
        compose.onNodeWithText(context.getString(R.string.walkthrough_start_button_title)).performClick()
        // Waits up to 5 seconds for the tap to produce the navigation event.
        compose.waitUntil(5_000) { channel.events.value.any { it is Navigate } }
        val login = channel.events.value.filterIsInstance<Navigate>().single()
        assertEquals(R.id.action_walkThroughFragment_to_loginFragment, login.actionId)
        // The login screen gets the repository's login URL as its key_url.
        assertEquals(component.loginRepository.loginUrl, login.bundle!!.getString("key_url"))
        // Tapping the button logs a button event.
        assertTrue(FirebaseAnalytics.eventsNamed("ボタン押下").isNotEmpty())
        val screens = hub.events.value.filterIsInstance<SendScreenEvent>().map { it.screen }
        // One screen event per page shown, in order; WALKTHROUGH_4 does not appear.
        assertEquals(listOf(Screen.WALKTHROUGH_1, Screen.WALKTHROUGH_2, Screen.WALKTHROUGH_3, Screen.WALKTHROUGH_5), screens)
    }
}
