/*
 * Builds encrypted preferences stored under the name "encrypted_prefs" from a caller-supplied
 * master key, and offers a nullable holder for a preferences instance.
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

object EncryptedPrefsFactory {
    /**
     * Starts as null, and createPrefs does not assign its result here.
     */
    var prefs: SharedPreferences? = null

    @Throws(IOException::class, GeneralSecurityException::class)
    fun createPrefs(context: Context, masterKey: MasterKey): EncryptedSharedPreferences {
        // The application context is used so the preferences keep no reference to a shorter-lived
        // context passed in.
        val applicationContext = context.applicationContext
        // Keys are encrypted deterministically (AES256_SIV), values with AES256_GCM.
        return EncryptedSharedPreferences.create(
            applicationContext,
            "encrypted_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }
}
