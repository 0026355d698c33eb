/*
 * Drives InfoViewModel against a PortalServer with teacher1 signed in, covering the tab refresh,
 * date headers and badges, paging, opening an item, clearing a badge, and an item with an unusual
 * date. setUp saves teacher1 as the only and current account, fetches the profile, and builds the
 * view model with Dispatchers.IO. tearDown cancels the view model's scope and drains the main
 * looper, so nothing keeps running into the next test. settle idles the main looper and polls a
 * condition in turn, because the work runs on IO threads and may post back to the main looper.
 */
package infopager

import app.launch.LaunchTestSupport
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.event.UiEventChannel
import app.messaging.LaunchIntentResolver
import app.portal.bridge.Navigate
import app.portal.bridge.SingletonComponentImpl
import app.tracking.AnalyticsTracker
import app.tracking.ConnectivityHolder
import app.tracking.ErrorMessageMapper
import com.google.firebase.analytics.FirebaseAnalytics
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.SaveAccountListUseCase
import jp.torretro.domain.notification.FetchBadgeStatusUseCase
import jp.torretro.domain.notification.FetchNotificationsUseCase
import jp.torretro.domain.notification.UpdateReadNotificationUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.UserId
import jp.torretro.portal.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.PortalServer

/** The information jobs of InfoViewModel against the server stand-in (teacher1's lists). */
@RunWith(RobolectricTestRunner::class)
class InfoJobsTest {
    companion object {
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var component: SingletonComponentImpl
    private lateinit var srv: PortalServer
    private lateinit var vm: InfoViewModel
    private val events = UiEventChannel()

    /** Work still running would write into the next test's preferences. */
    @After
    fun tearDown() {
        // The scope is cancelled first, so the tasks drained next run against cancelled work.
        vm.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() {
        LaunchTestSupport.setUp().let { (server, root) -> srv = server; component = root }
        val token = srv.issueToken("teacher1")
        component.loginRepository.setAccessToken(token)
        val me = AccountEntity(
            UserId(1001), HashUserId("a1f3c9e07b2d4e6f8a1f"),
            StatusesEntity(true, "teacher1", "TEACHER", "みなと中学校", "山田 花子", "", "password"),
            accessToken = token, isActive = true, isCurrent = true,
        )
        // A list of one account, marked current and active.
        component.multiAccountRepository.saveAccountList(listOf(me))
        val profile = FetchUserProfileUseCase(component.profileRepository)
        // The profile is fetched before the view model is built, and the same use case is passed
        // in.
        runBlocking { profile(FetchUserProfileUseCase.RequestData("mobile")) }
        val c = component
        // Built as the view-model factory builds it (id 4).
        vm = InfoViewModel(
            AnalyticsTracker(FirebaseAnalytics.getInstance(context)), LaunchIntentResolver(context, c.profileRepository),
            FetchBadgeStatusUseCase(c.infoRepository), FetchNotificationsUseCase(c.infoRepository, Dispatchers.IO),
            profile, UpdateReadNotificationUseCase(c.infoRepository), GetAccountListUseCase(c.multiAccountRepository),
            SaveAccountListUseCase(c.multiAccountRepository),
            ErrorMessageMapper(context, ConnectivityHolder(context.getSystemService(ConnectivityManager::class.java)!!)),
            events, Dispatchers.IO,
        )
    }

    /**
     * Polls every 10 ms for up to 10 seconds, then fails and prints the badge map and the
     * channel's events.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The failure message carries the current badges and events to help trace a timeout.
            if (System.currentTimeMillis() > end) fail("timed out: ${vm.uiState.value.isBadgeVisible} ${events.events.value}")
            Thread.sleep(10)
        }
    }

    /**
     * A tab missing from the map gives an empty list.
     */
    private fun delivery() = vm.uiState.value.infoList["delivery"].orEmpty()
    /**
     * Entries titled INFO_DATE are date headers, not items.
     */
    private fun items() = delivery().filter { it.title != "INFO_DATE" }

    @Test
    fun tabsLoadWithDateHeadersBadgesAndMoreIsAppended() {
        var bell: Boolean? = null
        // bell holds the latest value of uiStateLiveData, which the toolbar bell follows.
        vm.uiStateLiveData.observeForever { bell = it }
        vm.refresh(true)
        // The first page holds 20 items, and the delivery badge is on.
        settle { items().size == 20 && vm.uiState.value.isBadgeVisible["delivery"] == true }
        assertEquals("INFO_DATE", delivery().first().title)
        // The toolbar bell shows while any tab has unread information.
        settle { bell == true }
        assertTrue(vm.uiState.value.infoList["reaction"].orEmpty().isNotEmpty())
        // The offset after the first page equals its size, 20.
        assertEquals(20, vm.uiState.value.offset["delivery"])
        vm.loadMore("delivery")
        // 20 + 6 = 26: the next page adds six items from this server's data.
        settle { items().size == 26 }
        // The next page joins the list; one header per date.
        val headers = delivery().filter { it.title == "INFO_DATE" }.map { it.date }
        // distinct() leaves the list unchanged, so no date got a second header when the pages
        // joined.
        assertEquals(headers.distinct(), headers)
        // Nothing asks for a reload after the lists have loaded.
        assertTrue(vm.needsReload().not())
    }

    @Test
    fun aTappedItemOpensTheWebViewAndIsMarkedRead() {
        vm.refresh(true)
        settle { items().isNotEmpty() && !vm.uiState.value.isRefreshing }
        // An unread item, so being marked read can be seen.
        val item = items().first { !it.isRead }
        vm.onItemClick(item, context)
        settle { events.events.value.any { it is Navigate && it.actionId == R.id.action_open_class_info } }
        val nav = events.events.value.filterIsInstance<Navigate>().single()
        // The web view is opened with the item's infoValue as its URL.
        assertEquals(item.infoValue, nav.bundle?.getString("key_url"))
        // The item is looked up again by id, because the list is replaced when it changes.
        settle { items().first { it.id == item.id }.isRead }
    }

    @Test
    fun readingTheLastUnreadItemClearsTheBadge() {
        vm.refresh(true)
        // Waits for reaction items and an active reaction badge together.
        settle { vm.uiState.value.infoList["reaction"].orEmpty().isNotEmpty() && vm.uiState.value.isBadgeVisible["reaction"] == true }
        val item = vm.uiState.value.infoList["reaction"].orEmpty().first { it.title != "INFO_DATE" }
        vm.onItemClick(item, context)
        // Reading that item turns the reaction badge off.
        settle { vm.uiState.value.isBadgeVisible["reaction"] == false }
    }

    @Test
    fun anItemWhoseDateDoesNotParseStillShows() {
        // A date without seconds, as java.time writes a whole minute.
        srv.deliver("teacher1", "delivery", "Odd", "2026-12-17T07:38Z")
        // Runs after the server has delivered the item whose date has no seconds.
        vm.refresh(true)
        // The item still shows although its date does not parse.
        settle { items().any { it.title == "Odd" } }
        // Its display date is "", as the list's start is: no header of its own, the dated ones follow.
        assertEquals(listOf("Odd", "INFO_DATE"), delivery().take(2).map { it.title })
    }
}
