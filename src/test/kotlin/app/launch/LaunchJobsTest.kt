/*
 * Drives LaunchViewModel from its entry calls to the route it picks, with the test server set to
 * each state before the view model is built. Every view model here is built by hand over the
 * repositories of a fresh DI root and posts to one UI event channel; awaitEvent idles the main
 * looper until an event of the wanted type is there. Because awaitEvent returns the first match, a
 * test that expects a second event of a type first consumes the earlier one.
 */
package app.launch

import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.launch.LaunchTestSupport.await
import app.portal.bridge.EmergencyRequiredDialog
import app.portal.bridge.ErrorDialog
import app.portal.bridge.ForceUpdateDialog
import app.portal.bridge.LatestUpdateDialog
import app.portal.bridge.Navigate
import app.portal.bridge.SingletonComponentImpl
import app.push.PushPrefs
import app.tracking.AnalyticsTracker
import app.tracking.DeviceType
import com.google.firebase.analytics.FirebaseAnalytics
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.auth.FetchAndActivateRemoteConfigUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.domain.auth.RemoveCookieUseCase
import jp.torretro.domain.profile.FetchRemoteConfigUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.verification.CheckAppVersionUseCase
import jp.torretro.domain.verification.CheckEmergencyMessageUseCase
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.portal.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PortalServer

/** The launch routing through LaunchViewModel, against the server stand-in in each state. */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {
    companion object {
        /**
         * The server is reused between tests, since setUp only resets it; it is stopped once after
         * the class.
         */
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    private lateinit var srv: PortalServer
    private lateinit var component: SingletonComponentImpl
    private val channel = UiEventChannel()

    @Before
    fun setUp() {
        // Each test gets a reset server, cleared preference files and a new DI root.
        LaunchTestSupport.setUp().let { (s, c) -> srv = s; component = c }
    }

    /**
     * Each call builds a new view model over the current root's repositories; all of them post to
     * the same channel.
     */
    private fun launchViewModel() = LaunchViewModel(
        CheckEmergencyMessageUseCase(component.launchRepository), CheckAppVersionUseCase(component.launchRepository),
        AuthoriseLoginUseCase(component.launchRepository), FetchAndActivateRemoteConfigUseCase(component.launchRepository),
        FetchUserProfileUseCase(component.profileRepository), FetchRemoteConfigUseCase(component.launchRepository),
        LoginUseCase(component.loginRepository), GetAccountListUseCase(component.multiAccountRepository),
        RemoveCookieUseCase(component.loginRepository), AnalyticsTracker(FirebaseAnalytics.getInstance(LaunchTestSupport.context)),
        DeviceType(LaunchTestSupport.context), channel, EventHub(), Dispatchers.IO,
    )

    /**
     * Returns the first event of type E, waiting up to 10 s; the type's simple name labels a
     * timeout.
     */
    private inline fun <reified E> awaitEvent(): E = await(E::class.java.simpleName) { channel.events.value.filterIsInstance<E>().firstOrNull() }

    private fun storeAccount(user: String) = runBlocking {
        // The server issues a token for the user, stored as the access token before the view model
        // runs.
        val token = srv.issueToken(user)
        component.loginRepository.setAccessToken(token)
        val vm = launchViewModel()
        vm.NavigateNextSuspend() // a stored token without an account is a fresh login
        // The account to save arrives on the view model's own events, not the channel; saving it
        // leaves a stored account for the next launch.
        val save = await("AccountSaveAction") { vm.events.value.filterIsInstance<AccountSaveAction>().firstOrNull() }
        SaveAccountUseCase(component.multiAccountRepository, component.stopwatchRepository)(SaveAccountUseCase.RequestData(save.account, false))
    }

    @Test
    fun upToDateWithoutAccountsOpensTheWalkthroughThenLogin() {
        // With the server's default state and no accounts, the first launch routes to the
        // walkthrough, and the companion's accountsAvailable reads true afterwards.
        launchViewModel().launchCheckVersion()
        assertEquals(R.id.action_launchFragment_to_walkThroughFragment, awaitEvent<Navigate>().actionId)
        assertEquals(true, LaunchViewModel.accountsAvailable)

        // After the first start, no accounts go straight to login, with the login URL.
        PushPrefs.prefs.edit().putBoolean("key_first_start", false).commit()
        // Consuming the walkthrough Navigate lets awaitEvent find the next one; the commit above
        // makes the first-start flag false before the new view model reads it.
        channel.consume(channel.events.value.first())
        launchViewModel().navigateNext()
        val login = awaitEvent<Navigate>()
        assertEquals(R.id.action_launchFragment_to_loginFragment, login.actionId)
        // The login route carries the login repository's URL under key_url.
        assertEquals(component.loginRepository.loginUrl, login.bundle!!.getString("key_url"))
    }

    @Test
    fun newerMinimumVersionAsksForTheForcedUpdate() {
        // With 99.0.0 as both versions, the forced-update dialog reports that minimum version and
        // no route is taken.
        srv.setVersions("99.0.0", "99.0.0")
        launchViewModel().launchCheckVersion()
        assertEquals("99.0.0", awaitEvent<ForceUpdateDialog>().versionItem.minVersion)
        assertTrue(channel.events.value.none { it is Navigate })
    }

    @Test
    fun newerLatestVersionOffersTheUpdateAndLaterGoesOn() {
        // Only the latest version is set, so the launch stops at LatestUpdateDialog until
        // launchInitialCheck resumes it toward the walkthrough.
        srv.setVersions(null, "99.0.0")
        val vm = launchViewModel()
        vm.launchCheckVersion()
        assertEquals("99.0.0", awaitEvent<LatestUpdateDialog>().versionItem.latestVersion)
        vm.launchInitialCheck() // the dialog's "later"
        assertEquals(R.id.action_launchFragment_to_walkThroughFragment, awaitEvent<Navigate>().actionId)
    }

    @Test
    fun emergencyMessageStopsTheLaunchAndOpensItsPage() {
        // An active emergency message stops the launch at its dialog with no route taken.
        srv.setEmergency(true)
        val vm = launchViewModel()
        vm.launchCheckVersion()
        val emergency = awaitEvent<EmergencyRequiredDialog>().emergencyMessageEntity
        assertTrue(channel.events.value.none { it is Navigate })
        // The suspend call runs in the view model's scope; the route it posts carries the
        // message's URL under key_url.
        vm.viewModelScope.launch { vm.NavigateEmergencySuspend(emergency.url!!) } // the dialog's "open URL"
        val page = awaitEvent<Navigate>()
        assertEquals(R.id.action_launchFragment_to_emergencyFragment, page.actionId)
        assertEquals(emergency.url, page.bundle!!.getString("key_url"))
    }

    @Test
    fun serverErrorShowsARetryThatResumes() {
        // With the server down the first request fails and an ErrorDialog appears; it is consumed,
        // the server restarted on the same port, and its retry event resumes the launch to the
        // walkthrough.
        LaunchTestSupport.stopServer()
        val vm = launchViewModel()
        vm.launchCheckVersion()
        val error = awaitEvent<ErrorDialog>()
        channel.consume(error)
        LaunchTestSupport.startServer()
        assertNotNull(error.retryEvent)
        error.retryEvent!!.invoke()
        assertEquals(R.id.action_launchFragment_to_walkThroughFragment, awaitEvent<Navigate>().actionId)
    }

    @Test
    fun storedAccountsOpenTheAccountList() {
        // With a saved account, the launch routes to the account list.
        storeAccount("student1")
        launchViewModel().launchCheckVersion()
        assertEquals(R.id.action_global_to_accountList, awaitEvent<Navigate>().actionId)
    }

    @Test
    fun aRestrictedProfileShowsTheForbiddenDialogAndStops() {
        storeAccount("student1")
        // After this status change the launch shows an ErrorDialog whose ServerError type is
        // FORBIDDEN.
        srv.setUserStatus("student1", 1, null)
        launchViewModel().launchCheckVersion()
        val error = awaitEvent<ErrorDialog>()
        assertEquals(ErrorType.FORBIDDEN, (error.portalError as PortalError.ServerError).errorType)
        // takeIf gives null while the flag is null or true, so the wait ends only when it reads
        // false.
        assertEquals(false, await("the launch state") { LaunchViewModel.accountsAvailable?.takeIf { !it } })
        assertTrue(channel.events.value.none { it is Navigate })
    }

    @Test
    fun aNotificationForAnotherAccountOpensTheAccountSwitch() {
        val vm = launchViewModel()
        // The user id 7 reaches the account-switch route's bundle under
        // KEY_RECEIVE_NOTIFICATION_USER_ID.
        vm.viewModelScope.launch { vm.NavigateToNotificationAccountSwitchSuspend(7) }
        val switch = awaitEvent<Navigate>()
        assertEquals(R.id.action_launchFragment_to_notificationAccountSwitchFragment, switch.actionId)
        assertEquals(7, switch.bundle!!.getInt("KEY_RECEIVE_NOTIFICATION_USER_ID"))
    }
}
