/*
 * Builds HomeViewModel and HomeWebViewModel by hand over the repositories of a fresh DI root from
 * LaunchTestSupport, with the test server answering their requests. signIn stores a token and a
 * single current account for one of two fixed users, fetches that user's profile and menus, and
 * replaces vm; menus then reloads home and waits until the menu list fills. Tests read the
 * navigation list and the UI event channel, waiting with awaitTrue, which idles the main looper,
 * because the work runs on Dispatchers.IO.
 */
package app.home

import app.launch.LaunchTestSupport
import app.launch.LaunchTestSupport.awaitTrue
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.event.EventHub
import app.event.UiEventChannel
import app.home.callbacks.FirstStartDialog
import app.home.callbacks.HomeWebViewModel
import app.home.callbacks.MaintenanceDialog
import app.home.callbacks.MobileUnsupportedDialog
import app.home.callbacks.NoticeHomeDialog
import app.home.callbacks.ReloadDialog
import app.messaging.LaunchIntentResolver
import app.portal.FileDownloadEvent
import app.portal.bridge.Navigate
import app.portal.bridge.SingletonComponentImpl
import app.push.PushPrefs
import app.tracking.AnalyticsTracker
import app.tracking.DeviceType
import com.google.firebase.analytics.FirebaseAnalytics
import jp.torretro.domain.account.FetchMultiAccountPrDialogEnabledFlagUseCase
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.profile.FetchHomeMenuUseCase
import jp.torretro.domain.profile.FetchNotificationInfoUseCase
import jp.torretro.domain.profile.FetchPartnerMenuUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.profile.GetHomeDataUseCase
import jp.torretro.domain.stopwatch.FetchStopwatchEnableFlagUseCase
import jp.torretro.domain.verification.CheckDomainUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.model.domain.profile.UserId
import jp.torretro.portal.R
import jp.torretro.portal.presentation.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PortalServer

/** Home: the menus per user, a menu tap's branches and the startup dialogs, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    companion object {
        /**
         * The server survives between tests, since LaunchTestSupport.setUp only resets it; it is
         * stopped once after the class.
         */
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()

        /**
         * Each user maps to its numeric id, hash id and type, which go into the stored account and
         * the menu requests.
         */
        private val users = mapOf(
            "teacher1" to Triple(1001, "a1f3c9e07b2d4e6f8a1f", "TEACHER"),
            "student1" to Triple(2001, "b2e4d6f8092a4c6e8b2e", "STUDENT"),
        )
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var srv: PortalServer
    private lateinit var component: SingletonComponentImpl
    private lateinit var vm: HomeViewModel
    /**
     * One channel per test instance, shared by every view model a test builds, so navigation from
     * any of them shows up here.
     */
    private val channel = UiEventChannel()

    @Before
    fun setUp() {
        // Each test gets a fresh DI root, a reset server and both preference files cleared.
        LaunchTestSupport.setUp().let { (server, root) -> srv = server; component = root }
        // isLoaded lives on the companion and outlives a test, so it is reset here so that each
        // test starts with home not yet loaded.
        HomeViewModel.isLoaded = false
    }

    /** Signs [user] in as the only, current account with its menus fetched (the account switch's part). */
    private fun signIn(user: String) {
        // getValue throws for a user name missing from the map.
        val (id, hash, type) = users.getValue(user)
        val token = srv.issueToken(user)
        val c = component
        // The token and an account list holding one active, current account are written first, so
        // the fetches below and the view model see this user.
        c.loginRepository.setAccessToken(token)
        c.multiAccountRepository.saveAccountList(listOf(AccountEntity(
            UserId(id), HashUserId(hash), StatusesEntity(true, user, type, "みなと中学校", user, "", "password"),
            accessToken = token, isActive = true, isCurrent = true,
        )))
        // The profile, home menu and partner menu fetches run to completion before the view model
        // is built, each with "mobile".
        runBlocking {
            FetchUserProfileUseCase(c.profileRepository)(FetchUserProfileUseCase.RequestData("mobile"))
            FetchHomeMenuUseCase(c.homeRepository)(FetchHomeMenuUseCase.RequestData(HashUserId(hash), "mobile"))
            FetchPartnerMenuUseCase(c.homeRepository)(FetchPartnerMenuUseCase.RequestData(HashUserId(hash), "mobile"))
        }
        // Built as the view-model factory builds it (id 2).
        vm = HomeViewModel(
            AnalyticsTracker(FirebaseAnalytics.getInstance(context)), GetHomeDataUseCase(c.homeRepository),
            LoginWithAccessTokenUseCase(c.loginRepository), LaunchIntentResolver(context, c.profileRepository),
            CheckDomainUseCase(c.homeRepository, c.profileRepository), FetchUserProfileUseCase(c.profileRepository),
            FetchNotificationInfoUseCase(c.launchRepository), FetchMultiAccountPrDialogEnabledFlagUseCase(c.multiAccountRepository),
            GetCurrentAccountUseCase(c.multiAccountRepository), GetAccountListUseCase(c.multiAccountRepository),
            DeviceType(context), channel, EventHub(), Dispatchers.IO,
        )
    }

    private fun menus(user: String): List<HomeEntity> {
        signIn(user)
        // signIn has just built a new view model, so the wait below cannot be met by the previous
        // user's list; it fails after 10 s if the list stays empty.
        vm.reloadHome()
        awaitTrue("menus of $user") { vm.uiStateFlow.value.homeMenuItemList.isNotEmpty() }
        return vm.uiStateFlow.value.homeMenuItemList
    }

    @Test
    fun homeShowsTheMenusOfTheSignedInUser() {
        val teacher = menus("teacher1").map { it.name }
        // The teacher's menus include a name the student's lack, and the reverse; the message
        // prints the whole list on failure.
        assertTrue(teacher.toString(), "アンケート" in teacher && "学習記録" !in teacher)
        val student = menus("student1").map { it.name }
        assertTrue(student.toString(), "学習記録" in student && "アンケート" !in student)
    }

    @Test
    fun aMenuTapOpensTheWebViewAfterTheImportNoticeOrShowsTheDomainDialog() {
        // The first menu in the "classi" category is the one tapped throughout.
        val groups = menus("teacher1").first { it.categoryName == "classi" }
        // the account-import notice first, until "don't show again"
        vm.menuSelect(groups, null, true)
        // The first tap only adds NoticeHomeDialog for this menu to the navigation list.
        assertEquals(NoticeHomeDialog(groups), vm.stopwatchNavigation.value.last())
        // The deactivate flag is keyed by the menu's hash user id; commit writes it before the
        // next tap reads it.
        PushPrefs.prefs.edit().putBoolean("key_notice_home_dialog_deactivate" + groups.hashUserId.id, true).commit()
        vm.menuSelect(groups, null, true)
        awaitTrue("navigation") { channel.events.value.any { it is Navigate } }
        // The first Navigate on the channel carries the nav_classes action and the menu's link
        // under key_url.
        val open = channel.events.value.first { it is Navigate } as Navigate
        assertEquals(R.id.nav_classes, open.actionId)
        assertEquals(groups.link, open.bundle!!.getString("key_url"))
        // another menu goes through the domain check: a phone cannot open a pc-only page
        vm.menuSelect(groups.copy(categoryName = "partner", link = "https://pc-only.portal.example/app"), null, true)
        awaitTrue("domain dialog") { vm.stopwatchNavigation.value.last() == MobileUnsupportedDialog }
        // Signing in as the student builds a new view model whose list may be empty, hence
        // lastOrNull; a link on another domain then ends with RestrictDialog.
        signIn("student1")
        vm.menuSelect(groups.copy(categoryName = "partner", link = "https://other.example/app"), null, true)
        awaitTrue("restricted dialog") { vm.stopwatchNavigation.value.lastOrNull() is FileDownloadEvent.RestrictDialog }
    }

    @Test
    fun aNewHomeAsksForTheNotificationSettingAndOnFirstStartForThePermission() {
        menus("teacher1")
        // Once the menus load, FirstStartDialog is awaited; ReloadDialog and MaintenanceDialog
        // must by then be in the same list.
        awaitTrue("startup dialogs") { FirstStartDialog in vm.stopwatchNavigation.value }
        val events = vm.stopwatchNavigation.value
        assertTrue(events.toString(), ReloadDialog in events && MaintenanceDialog in events)
    }

    @Test
    fun theStudyPageShowsTheStopwatchButtonWhichOpensTheStopwatch() {
        signIn("student1")
        // Built over the stopwatch repository of this test's DI root, posting to the shared
        // channel.
        val web = HomeWebViewModel(
            FetchStopwatchEnableFlagUseCase(component.stopwatchRepository),
            AnalyticsTracker(FirebaseAnalytics.getInstance(context)), channel,
        )
        val shown = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner and records every emitted visibility in order.
        web.stopwatchFabVisibility.observeForever { shown += it }
        // Hiding the main button yields exactly one emission, false.
        web.fabVisibility.value = false
        awaitTrue("hidden") { shown.isNotEmpty() }
        assertEquals(listOf(false), shown)
        // a student on the study site: shown when the server enables the stopwatch
        web.fabVisibility.value = true
        // Showing it again gives a second emission, which must be true for this signed-in student.
        awaitTrue("shown") { shown.size == 2 }
        assertEquals(true, shown.last())
        // Clicking the button posts a Navigate to the stopwatch fragment on the shared channel.
        web.clickFab()
        awaitTrue("stopwatch") { channel.events.value.any { it is Navigate } }
        assertEquals(R.id.stopwatchFragment, (channel.events.value.first { it is Navigate } as Navigate).actionId)
    }
}
