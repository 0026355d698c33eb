package jp.torretro.portal.presentation

import android.content.Context
import android.content.SharedPreferences
import app.portal.bridge.BaseApplication
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs
import androidx.security.crypto.MasterKey
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.security.GeneralSecurityException
import timber.log.Timber

/**
 * The application (manifest `android:name`). Before the DI root is built (BaseApplication.onCreate
 * builds it on the first request), it starts Firebase (the default app and the "sso" app the
 * sign-in code uses), the log and both preference stores, which the repositories read.
 */
class PortalApplication : BaseApplication() {

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        if (FirebaseApp.getApps(this).none { it.name == SSO_APP_NAME }) {
            FirebaseApp.initializeApp(this, FirebaseApp.getInstance().options, SSO_APP_NAME)
        }
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        PushPrefs.prefs = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        EncryptedPrefsFactory.prefs = createEncryptedPrefs()
        super.onCreate()
    }

    /**
     * The encrypted store ("encrypted_prefs"), keyed by a master key in the AndroidKeyStore. Where the
     * device has no AndroidKeyStore (the Robolectric runtime), the key cannot be made: a plain store
     * under the same name stands in, so the tokens and accounts still persist.
     */
    private fun createEncryptedPrefs(): SharedPreferences =
        try {
            val masterKey = MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            EncryptedPrefsFactory.createPrefs(this, masterKey)
        } catch (e: GeneralSecurityException) {
            Timber.w(e, "AndroidKeyStore unavailable: plain preferences stand in for encrypted_prefs")
            getSharedPreferences(ENCRYPTED_PREFS_NAME, Context.MODE_PRIVATE)
        } catch (e: IOException) {
            Timber.w(e, "AndroidKeyStore unavailable: plain preferences stand in for encrypted_prefs")
            getSharedPreferences(ENCRYPTED_PREFS_NAME, Context.MODE_PRIVATE)
        }

    companion object {
        /** The Firebase app that Google/Microsoft sign-in uses. */
        const val SSO_APP_NAME = "sso"

        const val ENCRYPTED_PREFS_NAME = "encrypted_prefs"
    }
}
