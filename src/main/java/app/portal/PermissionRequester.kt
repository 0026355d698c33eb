package app.portal

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.push.PushPrefs

class PermissionRequester(val fragment: Fragment, val permission: String) {
    var onGranted: (() -> Unit)? = null
    var onDenied: (() -> Unit)? = null
    var onRationale: (() -> Unit)? = null

    /**
     * registerForActivityResult must run before the fragment is created, so this object has to be
     * built during fragment initialisation.
     */
    val launcher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onResult)

    /**
     * Callbacks are stored for the result listener to invoke later; each call replaces the
     * previous ones.
     */
    fun requestPermission(onGranted: (() -> Unit)?, onDenied: (() -> Unit)?, onRationale: (() -> Unit)?) {
        this.onGranted = onGranted
        this.onDenied = onDenied
        this.onRationale = onRationale

        val context = fragment.requireContext()

        // Already granted: onGranted runs immediately and no system dialog is shown.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            this.onGranted?.invoke()
        } else {
            launcher.launch(permission)
        }
    }

    private fun onResult(isGranted: Boolean) {
        if (isGranted) {
            onGranted?.invoke()
            return
        }
        // The pref under the permission's name is true until the permission has been asked once.
        val firstRequest = PushPrefs.prefs.getBoolean(permission, true)
        // Denied for good (no rationale to show) after an earlier ask: the rationale callback
        // (open the settings) runs; otherwise the first ask is recorded.
        if (!fragment.shouldShowRequestPermissionRationale(permission) && !firstRequest) {
            onRationale?.invoke()
        } else {
            PushPrefs.prefs.edit().putBoolean(permission, false).apply()
        }
        // Runs on every denial, after either branch above.
        onDenied?.invoke()
    }
}
