/*
 * Checks the DI root that PortalApplication builds at start: the Firebase apps, both preference
 * stores, which providers give out one shared instance, the view-model key list and the service
 * component. The application and its component are read from ApplicationProvider in field
 * initialisers, so each test sees the application Robolectric created for that test.
 */
package app.portal.bridge

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs
import com.google.firebase.FirebaseApp
import jp.torretro.portal.presentation.PortalApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The DI root as the manifest's application builds it. */
@RunWith(RobolectricTestRunner::class)
class DiRootTest {
    private val application = ApplicationProvider.getApplicationContext<Context>() as PortalApplication
    /**
     * Cast to SingletonComponentImpl to reach its providers; the cast fails if the root is built
     * as another type.
     */
    private val component = application.generatedComponent() as SingletonComponentImpl

    @Test
    fun applicationStartsFirebaseAndBothPreferenceStores() {
        assertNotNull(FirebaseApp.getInstance())
        // A second FirebaseApp under SSO_APP_NAME exists beside the default one.
        assertEquals(PortalApplication.SSO_APP_NAME, FirebaseApp.getInstance(PortalApplication.SSO_APP_NAME).name)
        PushPrefs.saveRegistrationId("id-1")
        assertEquals("id-1", PushPrefs.prefs.getString("key_registration_id", null))
        // Robolectric has no AndroidKeyStore: the plain stand-in under the same file name keeps the values.
        EncryptedPrefsFactory.prefs!!.edit().putString("key_access_token", "tok").commit()
        // Read back through plain getSharedPreferences with the encrypted store's name: the value
        // written through EncryptedPrefsFactory is found there.
        assertEquals("tok", application.getSharedPreferences(PortalApplication.ENCRYPTED_PREFS_NAME, Context.MODE_PRIVATE)
            .getString("key_access_token", null))
    }

    @Test
    fun appWideSingletonsAreOneEach() {
        assertSame(component, application.generatedComponent())
        // Two get() calls on each provider return the same instance.
        assertSame(component.uiEventChannelProvider.get(), component.uiEventChannelProvider.get())
        assertSame(component.analyticsTrackerProvider.get(), component.analyticsTrackerProvider.get())
        assertSame(component.sessionProvider.get(), component.sessionProvider.get())
        assertSame(component.downloadReceiverProvider.get(), component.downloadReceiverProvider.get())
        // errorMessageMapper builds a new mapper on each call.
        assertNotSame(component.errorMessageMapper(), component.errorMessageMapper())
    }

    @Test
    fun eachViewModelKeyIsARealViewModelClass() {
        for (key in ViewModelFactoryImpl.VIEW_MODEL_KEYS) {
            // Class.forName throws if a key names no class, and the class must be a ViewModel
            // subclass.
            assertTrue(key, androidx.lifecycle.ViewModel::class.java.isAssignableFrom(Class.forName(key)))
        }
        // A duplicate key would make the set smaller than the list.
        assertEquals(ViewModelFactoryImpl.VIEW_MODEL_KEYS.size, ViewModelFactoryImpl.VIEW_MODEL_KEYS.toSet().size)
    }

    @Test
    fun serviceComponentCarriesTheSingletons() {
        // A real started Service is handed to the builder, and the built component is cast to
        // MessagingServiceInjector.
        val service = component.serviceComponentBuilder().service(android.app.Service::class.java.cast(
            org.robolectric.Robolectric.setupService(TestService::class.java))).build() as MessagingServiceInjector
        // The service component hands out the same UiEventChannel as the app-wide provider.
        assertSame(component.uiEventChannelProvider.get(), service.uiEventChannel())
    }

    /**
     * Exists only to give the builder a Service instance; it binds nothing.
     */
    class TestService : android.app.Service() {
        override fun onBind(intent: android.content.Intent?) = null
    }
}
