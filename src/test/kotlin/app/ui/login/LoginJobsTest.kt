/*
 * Runs LoginViewModel's login paths against a PortalServer: web login through the redirect URL,
 * help and app-info navigation, the WebView version check, Google and Microsoft sign-in through
 * Firebase test hooks, a cancelled sign-in, and a failed one with its retry. Navigation events are
 * read from the UiEventChannel, and login and dialog events from the EventHub; loginViewModel
 * passes both to each view model it builds. signInManager builds a started FragmentActivity with a
 * validated network, adds the Play services version meta-data if it is missing, and attaches a
 * MicrosoftSignInManager. The sign-in tests call it before they launch a sign-in.
 */
package app.ui.login

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import app.auth.AuthState
import app.auth.MicrosoftSignInManager
import app.auth.SnsErrorType
import app.event.EventHub
import app.event.UiEventChannel
import app.launch.LaunchTestSupport
import app.launch.LaunchTestSupport.await
import app.portal.bridge.Navigate
import app.portal.bridge.SingletonComponentImpl
import app.push.EncryptedPrefsFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.torretro.domain.auth.LoginBySnsUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.domain.auth.RemoveCookieUseCase
import jp.torretro.domain.verification.CheckWebViewUpdateRequiredUseCase
import jp.torretro.model.domain.verification.WebViewUpdateType
import jp.torretro.portal.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWebView
import stubs.server.PortalServer

/** The login jobs through LoginViewModel and the sign-in manager, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    companion object {
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    private lateinit var srv: PortalServer
    private lateinit var component: SingletonComponentImpl
    private val channel = UiEventChannel()
    private val hub = EventHub()

    @Before
    fun setUp() {
        LaunchTestSupport.setUp().let { (s, c) -> srv = s; component = c }
    }

    /**
     * The SavedStateHandle carries the login URL and the add-account flag the view model reads as
     * its arguments.
     */
    private fun loginViewModel(isAddAccount: Boolean = false) = LoginViewModel(
        CheckWebViewUpdateRequiredUseCase(component.loginRepository), LoginUseCase(component.loginRepository),
        LoginBySnsUseCase(component.loginRepository), RemoveCookieUseCase(component.loginRepository), hub, channel,
        SavedStateHandle(mapOf("key_url" to component.loginRepository.loginUrl, "is_add_account" to isAddAccount)),
    )

    /**
     * Polls until the channel holds an event of type E; the type's simple name labels the wait if
     * it times out.
     */
    private inline fun <reified E> awaitEvent(): E = await(E::class.java.simpleName) { channel.events.value.filterIsInstance<E>().firstOrNull() }

    /** A started activity for the sign-in manager, with a validated network. */
    private fun signInManager(vm: LoginViewModel): MicrosoftSignInManager {
        // Play services reads its version from the manifest's com.google.android.gms.version meta-data.
        val app = LaunchTestSupport.context
        // GET_META_DATA is needed, or metaData comes back without the manifest entries.
        val info = app.packageManager.getApplicationInfo(app.packageName, android.content.pm.PackageManager.GET_META_DATA)
        // The value is only added when missing, so a manifest that declares it keeps its own.
        if (info.metaData?.containsKey("com.google.android.gms.version") != true) {
            // Changes the package info the shadow package manager returns for this app.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
                android.os.Bundle().apply { putInt("com.google.android.gms.version", 12451000) }
        }
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network reports internet and validated capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // As a lifecycle observer the manager follows the activity's lifecycle.
        return MicrosoftSignInManager(activity).also {
            activity.lifecycle.addObserver(it)
            // The view model's sign-in launches go through this manager.
            vm.firebaseAuthenticator = it
        }
    }

    @Test
    fun webLoginSavesTheTokenAndGoesOnToTheLaunchCheck() = runBlocking {
        // Redirects are not followed, so the Location header of the login page's redirect can be
        // read; the user query picks student1.
        val page = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(component.loginRepository.loginUrl + "?user=student1").build()).execute()
        val completion = page.header("Location")!!
        val vm = loginViewModel(isAddAccount = true)
        // evaluateUrl returns true for a URL the view model handles itself, as it does for the
        // completion URL.
        assertTrue(vm.evaluateUrl(completion))
        val next = awaitEvent<Navigate>()
        assertEquals(R.id.action_loginFragment_to_launchFragment, next.actionId)
        // The add-account flag passed in comes back in the navigation bundle.
        assertTrue(next.bundle!!.getBoolean("is_add_account"))
        // The web login stored an access token in the encrypted preferences.
        assertNotNull(EncryptedPrefsFactory.prefs!!.getString("key_access_token", null))
        // Ordinary pages stay in the WebView.
        assertFalse(vm.evaluateUrl(component.loginRepository.loginUrl))
    }

    @Test
    fun helpAndAppInfoLinks() = runBlocking {
        val vm = loginViewModel()
        // The help URL is handled by the view model and leads to the help web view with that URL.
        assertTrue(vm.evaluateUrl("https://support.portal.example/faq"))
        val help = awaitEvent<Navigate>()
        assertEquals(R.id.action_loginFragment_to_helpWebViewFragment, help.actionId)
        assertEquals("https://support.portal.example/faq", help.bundle!!.getString("key_url"))
        // Removed from the channel, or the next awaitEvent would find this event again instead of
        // the app-info one.
        channel.consume(help)

        // onAppInfoEvent suspends, so it is launched in the view model's scope.
        vm.viewModelScope.launch { vm.onAppInfoEvent() } // the FAB (ShareOrLoginClickListener → DialogCoroutines.openAppInfo)
        val info = awaitEvent<Navigate>()
        assertEquals(R.id.action_loginFragment_to_settingsInfoFragment, info.actionId)
        // "from" names the screen the settings info was opened from.
        assertEquals("LoginFragment", info.bundle!!.getString("from"))
    }

    @Test
    fun anOldWebViewAsksForTheUpdate() {
        // The installed WebView is version 80 while remote config asks for 120.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview"; versionName = "80.0.3987.99" })
        FirebaseRemoteConfig.setValueForTest("web_view_required_version", "120")
        // LaunchTestSupport.setUp runs again after both values are in place, and its component
        // replaces the one from the @Before.
        component = LaunchTestSupport.setUp().second
        val vm = loginViewModel()
        var result: Any? = null
        // The liveData block runs only while observed; observeForever starts it and keeps each
        // emitted value.
        liveData { checkWebViewRequiredUpdate(vm) }.observeForever { result = it }
        // Any other result keeps the wait going until a Success arrives.
        val update = await("the update check") { result as? CheckWebViewUpdateRequiredUseCase.WebViewUpdateResult.Success }
        assertEquals(WebViewUpdateType.GOOGLE_WEB_VIEW_UPDATE, update.data)
    }

    @Test
    fun googleTokenLogsInAtTheServerAndContinuesTheWebLogin() {
        val vm = loginViewModel()
        // The Google result is handed straight to the view model as a Firebase id token for
        // teacher1, with no activity involved.
        vm.onGoogleSignInResult(AuthState.FetchedToken(FirebaseAuth.idTokenFor("teacher1")))
        val proceed = await("ProceedLogin") { hub.events.value.filterIsInstance<ProceedLogin>().firstOrNull() }
        // The server login ends with ProceedLogin to the continue-login URL.
        assertEquals(component.loginRepository.continueLoginUrl, proceed.url)
    }

    @Test
    fun microsoftSignInReachesTheServerLogin() {
        // Sets the user key the next Firebase sign-in resolves to.
        FirebaseAuth.setDefaultUserKeyForTest("student1")
        val vm = loginViewModel()
        signInManager(vm)
        vm.launchProceedLoginWithMicrosoft()
        val proceed = await("ProceedLogin") { hub.events.value.filterIsInstance<ProceedLogin>().firstOrNull() }
        assertEquals(component.loginRepository.continueLoginUrl, proceed.url)
        // Progress is cleared once the sign-in has finished.
        assertFalse(vm.inProgress.value)
    }

    @Test
    fun cancelledGoogleSignInShowsNothing() {
        val vm = loginViewModel()
        val manager = signInManager(vm)
        vm.launchProceedLoginWithGoogle()
        val activity = manager.activity
        // null until the sign-in activity is started; await keeps polling until it is.
        val started = await("the Google sign-in activity") { shadowOf(activity).nextStartedActivityForResult }
        // Feeds a cancelled result back for that exact intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // takeIf yields null while isSigningIn is still set, so the wait ends only when signing in
        // is over.
        await("the end of the sign-in") { true.takeIf { !manager.isSigningIn.get() } }
        // A cancelled sign-in leaves no event: no dialog and no ProceedLogin.
        assertTrue(hub.events.value.isEmpty())
        assertFalse(vm.inProgress.value)
    }

    @Test
    fun failedSignInShowsTheRetryDialog() {
        // Makes the next Firebase sign-in fail with a network error.
        FirebaseAuth.failNextSignInForTest(FirebaseAuthException("ERROR_NETWORK_REQUEST_FAILED", "network"))
        val vm = loginViewModel()
        signInManager(vm)
        vm.launchProceedLoginWithMicrosoft()
        val dialog = await("SnsAuthErrorDialog") { hub.events.value.filterIsInstance<SnsAuthErrorDialog>().firstOrNull() }
        // The network failure maps to the RETRY dialog type.
        assertEquals(SnsErrorType.RETRY, dialog.error.snsAuthErrorType)
        assertEquals("M:7", dialog.error.errorCode)
        // The retry signs in again and succeeds this time.
        hub.consume(dialog)
        // The user key for the second attempt, so the retry can succeed.
        FirebaseAuth.setDefaultUserKeyForTest("student1")
        // The dialog's retry callback starts the sign-in again.
        dialog.retryEvent!!.invoke()
        await("ProceedLogin") { hub.events.value.filterIsInstance<ProceedLogin>().firstOrNull() }
    }
}
