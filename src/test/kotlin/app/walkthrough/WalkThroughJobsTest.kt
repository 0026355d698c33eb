package app.walkthrough

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.event.EventHub
import app.event.UiEventChannel
import app.launch.LaunchTestSupport
import app.launch.LaunchTestSupport.await
import app.portal.bridge.Navigate
import app.tracking.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import jp.torretro.domain.account.FetchMultiAccountEnabledFlagUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The walkthrough (issue 5, job 3): its pages are logged as screens and its button opens login. */
@RunWith(RobolectricTestRunner::class)
class WalkThroughJobsTest {
    companion object {
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    @Test
    fun pagesAreLoggedAndTheButtonOpensLogin() {
        val component = LaunchTestSupport.setUp().second
        val channel = UiEventChannel()
        val hub = EventHub()
        FirebaseAnalytics.clearForTest()
        val vm = WalkThroughViewModel(
            channel, AnalyticsTracker(FirebaseAnalytics.getInstance(LaunchTestSupport.context)), hub,
            LoginUseCase(component.loginRepository), FetchMultiAccountEnabledFlagUseCase(component.multiAccountRepository),
        )
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(vm)
        owner.lifecycle.currentState = Lifecycle.State.STARTED

        vm.setScreen(Screen.WALKTHROUGH_2)
        assertEquals(SendScreenEvent(Screen.WALKTHROUGH_2), hub.events.value.single())

        vm.onClickLogin()
        val login = await("Navigate") { channel.events.value.filterIsInstance<Navigate>().firstOrNull() }
        assertEquals(R.id.action_walkThroughFragment_to_loginFragment, login.actionId)
        assertEquals(component.loginRepository.loginUrl, login.bundle!!.getString("key_url"))
        assertTrue(FirebaseAnalytics.eventsNamed("ボタン押下").isNotEmpty())
    }
}
