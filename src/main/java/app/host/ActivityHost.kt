/*
 * Base for an object that hosts fragments inside an activity. It keeps the activity as both
 * context and Activity, passes 0 to HostContainer, and leaves inflation, host lookup, dumping,
 * menu invalidation and permission rationale to subclasses.
 */
package app.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.container.HostContainer
import java.io.PrintWriter

abstract class ActivityHost<H>(activity: FragmentHostActivity) : HostContainer(0) {

    val context: Context = activity
    val activity: Activity = activity
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the host must be
     * built on a thread that has one.
     */
    val handler: Handler = Handler()
    val hostStore: HostStore = HostStore()

    abstract fun onGetLayoutInflater(): LayoutInflater

    abstract fun onGetHost(): FragmentHostActivity

    abstract fun onDump(writer: PrintWriter, args: Array<String>)

    abstract fun onInvalidateOptionsMenu()

    fun onStartActivityFromFragment(fragment: Fragment, intent: Intent, requestCode: Int) {
        // Only plain starts without a result (request code -1) are supported here.
        check(requestCode == -1) { "Starting activity with a requestCode requires a FragmentActivity host" }
        ContextCompat.startActivity(context, intent, null)
    }

    abstract fun onShouldShowRequestPermissionRationale(permission: String): Boolean
}
