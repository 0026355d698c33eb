package app.portal

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.auth.ContextualTriggerListener

class PermissionRequester(val fragment: Fragment, val permission: String) {
    var onGranted: (() -> Unit)? = null
    var onDenied: (() -> Unit)? = null
    var onRationale: (() -> Unit)? = null

    /**
     * registerForActivityResult must run before the fragment is created, so this object has to be
     * built during fragment initialisation.
     */
    val launcher =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ContextualTriggerListener(this)
        )

    /**
     * Callbacks are stored for the result listener to invoke later; each call replaces the
     * previous ones.
     */
    fun requestPermission(onGranted: () -> Unit, onDenied: () -> Unit, onRationale: () -> Unit) {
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
}
