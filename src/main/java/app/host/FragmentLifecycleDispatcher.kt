/*
 * Relays fragment lifecycle events up the chain of parent fragment managers, then to this
 * manager's own callback records. Every dispatch method calls the same method on the parent
 * manager's dispatcher, reached through parent?.t(), with recursive set to true, so ancestors
 * handle an event before descendants. A record whose recursive flag is false hears only events
 * from its own manager. Pause and detach call onFragmentPaused and onFragmentDetached on each
 * record that passes that filter.
 */
package app.host

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.lifecycle.AppFragmentLifecycleCallbacks
import java.util.concurrent.CopyOnWriteArrayList

class FragmentLifecycleDispatcher(val fragmentManager: FragmentManagerCompat) {

    /**
     * Copy-on-write: each dispatch loop iterates over a snapshot, so records added or removed
     * during a callback take effect only at the next dispatch.
     */
    val callbacks = CopyOnWriteArrayList<CallbackRecord>()

    /**
     * Stores the callback under the FragmentManagerCompat.LifecycleCallback type, which compiles
     * only because AppFragmentLifecycleCallbacks is assignable to it. recursive is fixed at true
     * for every record.
     */
    class CallbackRecord(callback: AppFragmentLifecycleCallbacks) {
        val callback: FragmentManagerCompat.LifecycleCallback = callback
        val recursive: Boolean = true
    }

    /**
     * Worked chain: child manager C, parent P, no grandparent. C.dispatchOnAttach(f, false) first
     * calls P's dispatcher with true. P's parent is null, so the chain stops there, and P's
     * records are walked, skipping any with recursive false. Then C's records are walked with none
     * skipped.
     */
    fun dispatchOnAttach(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnAttach(fragment, true)
        for (record in callbacks) {
            // A true recursive means the event was relayed from a descendant manager, so records
            // with recursive false are skipped.
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnCreate(fragment: Fragment, recursive: Boolean) {
        val context = fragmentManager.host.context
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnCreate(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnActivityCreated(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnActivityCreated(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnStart(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnStart(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnResume(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnResume(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnPause(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnPause(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
            callback.onFragmentPaused(fragment)
        }
    }

    fun dispatchOnStop(fragment: Fragment, recursive: Boolean) {
        val context = fragmentManager.host.context
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnStop(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnDestroy(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnDestroy(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnDetach(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnDetach(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
            callback.onFragmentDetached(fragment)
        }
    }

    /**
     * The same outState bundle goes to the ancestors and then to this manager's records, so all of
     * them see one instance.
     */
    fun dispatchOnSaveInstanceState(fragment: Fragment, outState: Bundle, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnSaveInstanceState(fragment, outState, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnPreCreate(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnPreCreate(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnPreDestroy(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnPreDestroy(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    fun dispatchOnViewCreated(fragment: Fragment, view: View, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnViewCreated(fragment, view, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

    /**
     * The relay is plain synchronous recursion, so this returns only after every ancestor
     * dispatcher has finished.
     */
    fun dispatchOnDestroyView(fragment: Fragment, recursive: Boolean) {
        val parent = fragmentManager.parent
        parent?.t()?.lifecycleDispatcher?.dispatchOnDestroyView(fragment, true)
        for (record in callbacks) {
            if (recursive && !record.recursive) continue
            val callback = record.callback
        }
    }

}
