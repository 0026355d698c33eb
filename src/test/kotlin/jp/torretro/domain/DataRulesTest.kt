/*
 * Exercises the stopwatch, domain-check and login use cases on real repository objects, with no
 * server involved. The Retrofit services point at localhost and are only built, never reached by
 * the calls under test. Shared state lives in the preference singletons, which the @Before step
 * points at plain SharedPreferences, and in the repositories' own fields. The tests set those
 * fields directly between calls to steer each use case. Firebase is initialised first because the
 * stopwatch and login repositories take a FirebaseRemoteConfig instance.
 */
package jp.torretro.domain

import android.content.Context
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cookie.CookieStore
import jp.torretro.api.PortalApi
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.domain.verification.CheckDomainUseCase
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.profile.UserId
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity.State
import jp.torretro.model.domain.verification.DomainEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.LoginRepositoryImpl
import repository.PortalHomeRepositoryImpl
import repository.PortalStopwatchRepositoryImpl
import repository.ProfileRepositoryImpl
import repository.UserProfileDataSourceImpl
import retrofit2.Retrofit

/** Rules of the use cases that need no server, through the real repositories. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes through reflection, with no generated
     * adapters.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * No converter factory is added, so this service can be created but not used to decode bodies;
     * these tests do not call it.
     */
    private val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(PortalApi::class.java)

    @Before
    fun prefs() {
        // Both preference holders are plain, unencrypted SharedPreferences here, so tests can read
        // stored values back directly.
        PushPrefs.prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        EncryptedPrefsFactory.prefs = context.getSharedPreferences("test_encrypted", Context.MODE_PRIVATE)
        // FirebaseRemoteConfig.getInstance, used in two tests, needs a default FirebaseApp to
        // exist.
        FirebaseApp.initializeApp(context)
    }

    /**
     * Any PortalResult is cast to the stopwatch Success type and its data is unwrapped with !!. A
     * different result type therefore fails the test with a ClassCastException, and null data
     * fails it with a NullPointerException.
     */
    private fun <T : UseCase.PortalResult> T.data() = (this as ControlStopwatchMeasurementUseCase.UseCaseResult.Success).data!!

    @Test
    fun stopwatchStartsCapsAndStops() = runBlocking {
        val repository = PortalStopwatchRepositoryImpl(FirebaseRemoteConfig.getInstance(), moshi, api, Dispatchers.IO)
        val control = ControlStopwatchMeasurementUseCase(repository)
        val subject = LearningSubjectEntity(1, "Math", "", "#ff0000")
        // The entity holds only the subject, so the following START call is what sets the start
        // time.
        repository.saveStopwatchData(StopwatchEntity(subject))

        // START on the saved entity returns a copy with a positive startTime and state START.
        val started = control(State.START).data()
        assertTrue(started.startTime > 0)
        assertEquals(State.START, started.state)

        // a measurement started a day ago is held at 23h59m
        repository.saveStopwatchData(started.copy(startTime = System.currentTimeMillis() - 86_400_000))
        assertEquals(ControlStopwatchMeasurementUseCase.LIMIT_TIME_IN_MILLI_SEC, control(State.START).data().elapsedTime)

        // STOP stores the capped value as stopTime, and the saved entity switches to STOP.
        val stopped = control(State.STOP).data()
        assertEquals(ControlStopwatchMeasurementUseCase.LIMIT_TIME_IN_MILLI_SEC, stopped.stopTime)
        assertEquals(State.STOP, (repository.getStopwatchData() as jp.torretro.model.domain.base.DataResult.Success).data!!.state)

        // RESET is still a Success, but it carries null data and leaves nothing stored.
        assertEquals(null, (control(State.RESET) as ControlStopwatchMeasurementUseCase.UseCaseResult.Success).data)
        assertEquals(null, (repository.getStopwatchData() as jp.torretro.model.domain.base.DataResult.Success).data)
    }

    /**
     * Only the type id, the restrict type and the external-site flag vary; every other profile
     * field is fixed.
     */
    private fun profile(typeId: Int, restrictType: Int, disableExternal: Boolean) = ProfileEntity(
        UserId(1), HashUserId("h"), "n", "s", "d", 1, 0, 0, typeId, disableExternal, "", "", "", null, restrictType
    )

    @Test
    fun domainCheckRestrictsAndAllows() = runBlocking {
        val dataSource = UserProfileDataSourceImpl()
        val profiles = ProfileRepositoryImpl(api, dataSource, moshi)
        val home = PortalHomeRepositoryImpl(api, jp.torretro.db.PortalDatabase_Impl(), context, moshi, Dispatchers.IO)
        val check = CheckDomainUseCase(home, profiles)
        // Inside this helper, check(RequestData) resolves to the use case's invoke rather than to
        // the helper itself, because the helper takes a String.
        suspend fun check(url: String) = check(CheckDomainUseCase.RequestData(url))

        // Before any profile is set, an ordinary domain yields None.
        assertEquals(CheckDomainUseCase.CheckDomainResult.None, check("https://a.example/"))
        // restricted domains block restricted users only, ALL with a forced logout
        profiles.profileEntity = profile(2, 1, false)
        assertEquals(CheckDomainUseCase.CheckDomainResult.Restricted(true), check("https://restricted.portal.example/x"))
        profiles.profileEntity = profile(2, 0, false)
        // Same URL and same typeId with restrictType 0: the restrict type alone decides between
        // Restricted and Success.
        assertEquals(UseCase.PortalResult.Success, check("https://restricted.portal.example/x"))
        // pages without a mobile version are blocked for teachers on phones
        profiles.profileEntity = profile(1, 0, false)
        // typeId 1 paired with the pc-only domain gives MobileUnsupported, even though nothing is
        // restricted.
        assertEquals(CheckDomainUseCase.CheckDomainResult.MobileUnsupported, check("https://pc-only.portal.example/"))
        // with external sites disabled only the allowed domains and their subdomains open
        profiles.profileEntity = profile(2, 0, true)
        // The allow list is set on the data source that ProfileRepositoryImpl was built with, so
        // the use case reads it without any fetch.
        dataSource.whiteDomainEntityList = listOf(DomainEntity(1, "allowed.example"))
        assertEquals(UseCase.PortalResult.Success, check("https://www.allowed.example/page"))
        // The false here marks a block that comes without the forced logout seen above.
        assertEquals(CheckDomainUseCase.CheckDomainResult.Restricted(false), check("https://other.example/"))
    }

    @Test
    fun loginClassifiesUrlsAndKeepsTheToken() = runBlocking {
        // This repository gets a null first argument, a service against localhost and a
        // CookieStore over the platform CookieManager. None of them is reached by the URL
        // classifications below.
        val login = LoginUseCase(
            LoginRepositoryImpl(
                null, Retrofit.Builder().baseUrl("http://localhost/").build().create(jp.torretro.api.KaisatsuAuthApi::class.java),
                FirebaseRemoteConfig.getInstance(), CookieStore(CookieManager.getInstance(), "http://localhost/", "a", "b"),
                Dispatchers.IO, context, moshi
            )
        )
        // The query string after the Google sign-in path does not change the classification.
        assertEquals(LoginUseCase.LoginResult.LoginWithGoogle, login("portal://sign_in_with_google?x=1"))
        assertEquals(LoginUseCase.LoginResult.LoginWithMicrosoft, login("portal://sign_in_with_microsoft"))
        assertEquals(LoginUseCase.LoginResult.HelpPage, login("https://support.portal.example/faq"))
        assertEquals(LoginUseCase.LoginResult.Nothing, login("https://other.example/"))
        // The success path on the repository's own host carries the token in its access_token
        // query parameter. The next line reads that token back from the encrypted preferences
        // holder.
        assertEquals(LoginUseCase.LoginResult.LoggedInSuccessfully, login("http://localhost/R/portal/login_success?access_token=tok1"))
        assertEquals("tok1", EncryptedPrefsFactory.prefs!!.getString("key_access_token", null))
        // Only the suffix of the login URL is checked, so the host part can vary.
        assertTrue(login.getLoginUrl().endsWith("/identifier"))
    }
}
