package multiaccount

import app.launch.LaunchTestSupport
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import app.accountswitch.ui.NotificationAccountSwitchingViewModel
import androidx.test.core.app.ApplicationProvider
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.Navigate
import app.portal.bridge.ReLoginRequiredDialog
import app.portal.bridge.SingletonComponentImpl
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs
import app.tracking.AnalyticsTracker
import app.tracking.DeviceType
import com.google.firebase.analytics.FirebaseAnalytics
import jp.torretro.domain.account.ChangeCurrentAccountDataUseCase
import jp.torretro.domain.account.DeleteAccountUseCase
import jp.torretro.domain.account.FetchAppReviewAccountConfirmationAvailableUseCase
import jp.torretro.domain.account.FetchExceedAccountConfirmationUseCase
import jp.torretro.domain.account.GetAccountLimitUseCase
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.account.SelectAccountUseCase
import jp.torretro.domain.account.SetAccountConfirmationCountUseCase
import jp.torretro.domain.auth.FetchFcmTokenFlowUseCase
import jp.torretro.domain.auth.LogoutUseCase
import jp.torretro.domain.auth.RegisterDeviceTokenUseCase
import jp.torretro.domain.auth.RemoveCookieUseCase
import jp.torretro.domain.auth.UnRegisterDeviceTokenUseCase
import jp.torretro.domain.profile.FetchCustomDimensionUseCase
import jp.torretro.domain.profile.FetchHomeMenuUseCase
import jp.torretro.domain.profile.FetchPartnerMenuUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.UserId
import jp.torretro.portal.R
import jp.torretro.portal.presentation.SnackBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.PortalServer

/** The account jobs of MultiAccountViewModel against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MultiAccountJobsTest {
    companion object {
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var component: SingletonComponentImpl
    private lateinit var srv: PortalServer
    private lateinit var vm: MultiAccountViewModel

    /** Work still running would write into the next test's preferences. */
    @After
    fun tearDown() {
        // Cancelling stops further coroutine work. Idling the looper then runs the tasks already
        // posted, so they finish now rather than during the next test.
        vm.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() {
        LaunchTestSupport.setUp().let { (server, root) -> srv = server; component = root }
        // Each test gets a fresh view model over the freshly set-up DI root.
        vm = newViewModel()
    }

    /** Built as the view-model factory builds it (id 8). */
    private fun newViewModel(): MultiAccountViewModel {
        // Every use case is built from the DI root's repositories. One argument is null, and each
        // view model gets its own UiEventChannel and EventHub, so two view models do not share
        // events.
        val c = component
        return MultiAccountViewModel(
            RegisterDeviceTokenUseCase(c.launchRepository), UnRegisterDeviceTokenUseCase(c.launchRepository),
            FetchFcmTokenFlowUseCase(c.launchRepository, Dispatchers.IO), FetchCustomDimensionUseCase(c.launchRepository),
            LogoutUseCase(c.loginRepository), GetAccountListUseCase(c.multiAccountRepository),
            SaveAccountUseCase(c.multiAccountRepository, c.stopwatchRepository),
            SelectAccountUseCase(c.multiAccountRepository, c.stopwatchRepository),
            GetCurrentAccountUseCase(c.multiAccountRepository), GetAccountLimitUseCase(c.multiAccountRepository),
            ChangeCurrentAccountDataUseCase(c.multiAccountRepository, c.loginRepository, c.stopwatchRepository),
            DeleteAccountUseCase(c.multiAccountRepository), FetchHomeMenuUseCase(c.homeRepository),
            FetchPartnerMenuUseCase(c.homeRepository), SetAccountConfirmationCountUseCase(c.multiAccountRepository),
            FetchExceedAccountConfirmationUseCase(c.multiAccountRepository),
            FetchAppReviewAccountConfirmationAvailableUseCase(c.multiAccountRepository), RemoveCookieUseCase(c.loginRepository),
            null, DeviceType(context), AnalyticsTracker(FirebaseAnalytics.getInstance(context)), UiEventChannel(), EventHub(),
        )
    }

    /**
     * The default token is issued by the server each time the helper is called. Passing a token
     * explicitly avoids that server call. isCurrent is always false; the view model decides which
     * account is current.
     */
    private fun account(user: String, id: Int, hash: String, token: String = srv.issueToken(user), active: Boolean = true) =
        AccountEntity(
            userId = UserId(id), hashUserId = HashUserId(hash),
            statusesEntity = StatusesEntity(true, user, "TEACHER", "みなと中学校", user, "", "password"),
            accessToken = token, isActive = active, isCurrent = false,
        )

    /**
     * lazy defers the token request until first use, after setUp has assigned srv. A plain
     * initializer would run at construction, before setUp.
     */
    private val teacher by lazy { account("teacher1", 1001, "a1f3c9e07b2d4e6f8a1f") }
    private val student by lazy { account("student1", 2001, "b2e4d6f8092a4c6e8b2e") }

    /** Runs the main looper until [done] holds (the use cases answer on other threads). */
    private fun settle(done: () -> Boolean) {
        // The deadline is 10 seconds from the first call. fail throws, which ends the loop.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            // The short sleep lets background threads make progress between looper runs.
            Thread.sleep(10)
        }
    }

    private val owner = object : LifecycleOwner {
        // A bare registry is enough, since the confirmation view model is only handed this owner
        // along with an event.
        override val lifecycle: Lifecycle by lazy { LifecycleRegistry(this) }
    }

    private fun sent() = vm.eventDispatcher.events.value
    /**
     * The home navigation counts only when its bundle carries the expected user id under
     * KEY_RECEIVE_NOTIFICATION_USER_ID.
     */
    private fun homeFor(id: Int) = sent().any { it is Navigate && it.actionId == R.id.to_toplevel_home_graph && it.bundle?.getInt("KEY_RECEIVE_NOTIFICATION_USER_ID") == id }
    /**
     * Consuming every event sent so far makes later homeFor and SnackBar checks see only new
     * events.
     */
    private fun clear() = sent().forEach { vm.eventDispatcher.consume(it) }

    private fun login(a: AccountEntity, adding: Boolean) {
        vm.saveAccount(a, adding, true)
        // A login is done once home has been opened for that user and the UI state reports that
        // account as current.
        settle { homeFor(a.userId.id) && vm.uiState.value.currentAccount?.userId == a.userId }
    }

    @Test
    fun accountsAreListedAndAnAddedOneBecomesCurrentWithTheSnackbar() {
        login(teacher, adding = false)
        assertEquals(listOf(teacher.userId), vm.uiState.value.accounts.map { it.userId })
        // The first login shows no snackbar.
        assertFalse(sent().any { it is SnackBar })
        login(student, adding = true)
        settle { vm.uiState.value.accounts.size == 2 }
        assertTrue(vm.uiState.value.isMultiAccount)
        // Adding a second account does show one.
        assertTrue(sent().any { it is SnackBar })
        // A fresh view model (the next start) lists both.
        val next = newViewModel()
        // The second view model reads the accounts back from storage, not from the first view
        // model's state.
        next.loadAccounts()
        settle { next.uiState.value.accounts.size == 2 }
    }

    @Test
    fun aDuplicateGoesBackAndAFullListAsksToRetry() {
        login(teacher, adding = false)
        // Saving the stored teacher again while adding yields NavigateBackEffect, an object
        // checked by identity.
        vm.saveAccount(teacher, true, true)
        settle { vm.eventFlow.value.any { it === NavigateBackEffect } }
        // With teacher plus users 2 to 5, five accounts are stored. The hashes are padded to 20
        // characters, the length of the other hashes. Explicit tokens skip the server.
        for (i in 2..5) login(account("user$i", 4000 + i, "hash$i".padEnd(20, '0'), token = "t$i"), adding = true)
        // Saving a sixth account yields RetryEffect instead of another login.
        vm.saveAccount(account("user6", 4006, "hash6".padEnd(20, '0'), token = "t6"), true, true)
        settle { vm.eventFlow.value.any { it === RetryEffect } }
    }

    @Test
    fun switchingSelectsTheAccountWithItsTokenAndShowsTheSnackbar() {
        login(teacher, adding = false)
        login(student, adding = true)
        // Events from the two logins are cleared, so the snackbar found below belongs to the
        // switch.
        clear()
        vm.switchAccount(vm.uiState.value.accounts.first { it.userId == teacher.userId })
        settle { homeFor(1001) && sent().any { it is SnackBar } }
        settle { vm.uiState.value.currentAccount?.userId == teacher.userId }
        // The switch stores the selected account's token as the current access token.
        assertEquals(teacher.accessToken, EncryptedPrefsFactory.prefs!!.getString("key_access_token", null))
    }

    @Test
    fun anInactiveAccountAsksToLogInAgain() {
        login(teacher, adding = false)
        // The second account is stored inactive, so switching to it cannot succeed directly.
        login(account("student1", 2001, "b2e4d6f8092a4c6e8b2e", active = false), adding = true)
        clear()
        vm.switchAccount(vm.uiState.value.accounts.first { it.userId.id == 2001 })
        // Switching to the inactive account emits a ReLoginRequiredDialog for that account, id
        // 2001.
        settle { sent().any { it is ReLoginRequiredDialog && it.accountEntity.userId.id == 2001 } }
    }

    @Test
    fun deletingTheLastInvalidAccountOpensLogin() {
        login(teacher, adding = false)
        clear()
        // deleteInvalidAccount is a suspend function, so it runs in the view model's scope.
        // single() requires exactly one stored account.
        vm.viewModelScope.launch { vm.deleteInvalidAccount(vm.uiState.value.accounts.single()) }
        // Deleting the only account navigates to the web login.
        settle { sent().any { it is Navigate && it.actionId == R.id.web_login } }
        vm.loadAccounts()
        // A reload then finds no stored account.
        settle { vm.uiState.value.accounts.isEmpty() }
    }

    @Test
    fun logoutUnregistersTheTokenLogsOutDeletesAndGoesToTheNextAccount() {
        login(teacher, adding = false)
        login(student, adding = true)
        // The current account, student1 after the second login, registers a device token, which
        // the next line waits for on the server.
        vm.registerDeviceToken(vm.uiState.value.currentAccount!!)
        settle { srv.deviceTokens().isNotEmpty() }
        clear()
        vm.launchRefresh(false)
        // After launchRefresh(false), the server no longer holds the device token and home opens
        // for teacher 1001.
        settle { srv.deviceTokens().isEmpty() && homeFor(1001) }
        // Only teacher 1001 remains stored after the refresh.
        settle { vm.uiState.value.accounts.map { it.userId.id } == listOf(1001) }
    }

    @Test
    fun aNotificationForAnotherAccountConfirmsAndSwitchesToIt() {
        login(teacher, adding = false)
        login(student, adding = true)
        // Making teacher current first means the notification for 2001 targets a different
        // account.
        vm.switchAccount(vm.uiState.value.accounts.first { it.userId == teacher.userId })
        settle { vm.uiState.value.currentAccount?.userId == teacher.userId }
        clear()
        val c = component
        // The confirmation view model shares vm's event dispatcher, so its navigation shows up in
        // sent(). The target id arrives through the SavedStateHandle.
        val confirm = NotificationAccountSwitchingViewModel(
            vm.eventDispatcher, EventHub(), vm.analyticsTracker,
            GetCurrentAccountUseCase(c.multiAccountRepository), GetAccountListUseCase(c.multiAccountRepository),
            SavedStateHandle(mapOf("KEY_RECEIVE_NOTIFICATION_USER_ID" to 2001)),
        )
        // ON_RESUME is what starts loading the current and target accounts.
        confirm.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        settle { confirm.state.value.switchingAccount?.userId == student.userId && confirm.state.value.currentAccount != null }
        // Switching to the account the confirmation found opens home for 2001 and shows the
        // snackbar.
        vm.switchAccount(confirm.state.value.switchingAccount!!, false, true)
        settle { homeFor(2001) && sent().any { it is SnackBar } }
    }

    @Test
    fun aNotificationForNoStoredAccountOpensTheInformation() {
        login(teacher, adding = false)
        clear()
        val c = component
        val confirm = NotificationAccountSwitchingViewModel(
            vm.eventDispatcher, EventHub(), vm.analyticsTracker,
            GetCurrentAccountUseCase(c.multiAccountRepository), GetAccountListUseCase(c.multiAccountRepository),
            SavedStateHandle(mapOf("KEY_RECEIVE_NOTIFICATION_USER_ID" to 9999)),
        )
        confirm.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        // With no matching stored account, the confirmation screen navigates to the notification
        // fragment instead of offering a switch.
        settle { sent().any { it is Navigate && it.actionId == R.id.action_notificationAccountSwitchingFragment_to_notificationFragment } }
    }

    @Test
    fun theThirdConfirmationMakesTheReviewAvailable() {
        repeat(3) {
            vm.accountConfirmationCountUp()
            // it counts from 0, so after the third call the stored count is 3.
            settle { PushPrefs.prefs.getInt("key_account_confirmation_count", 0) == it + 1 }
        }
        settle { vm.uiState.value.isReady }
        // Once the state is ready, switchingCount shows the 3 stored confirmations.
        assertEquals(3, vm.uiState.value.switchingCount)
    }
}
