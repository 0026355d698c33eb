/*
 * Extension helpers used across the app: caching a coroutine scope on a lifecycle, building a data
 * store with its own scope, resuming a continuation from a finished task, tagging views, writing
 * WebView localStorage, and hashing values. None of these helpers keeps state of its own. The one
 * exception is lifecycleScope, which stores its scope in the lifecycle's atomic reference so later
 * calls return that same scope.
 */
package app.extensions

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.A_2
import androidx.lifecycle.E_2
import androidx.lifecycle.z_2
import app.webview.JavascriptResultCallback
import l0.a_2
import l0.e_2
import n9.M0_2
import n9.Q_2
import n9.T_2
import n9.w_2
import org.json.JSONObject
import s9.B_2
import s9.r_2

/** Returns the scope cached on the lifecycle, installing a new one when none is set yet. */
fun E_2.lifecycleScope(): A_2 {
    val lifecycle = this.v()
    while (true) {
        val scopeRef = lifecycle.a
        var scope = scopeRef.get() as A_2?
        if (scope != null) {
            return scope
        }
        val job = D9.f_2.b()
        T_2.a
        val context = S8.f_2.a_2.a_3.d(job, r_2.a.h1())
        scope = A_2(lifecycle, context)
        // Another thread may install its scope first. When compareAndSet fails, the reference is
        // no longer null, so this loop exits and the outer loop reads and returns the other
        // thread's scope. The one built here is then dropped, so a lifecycle keeps only one scope.
        do {
            if (scopeRef.compareAndSet(null, scope)) {
                T_2.a
                // Only the thread whose compareAndSet succeeded reaches this call, so it runs once
                // for each installed scope.
                I0.g_2.v(scope, r_2.a.h1(), null, z_2(scope, null), 2)
                return scope
            }
        } while (scopeRef.get() == null)
    }
}

/**
 * Climbs from node.w.w until t()?.c is null. It then returns M.c.S0() of that last node and throws
 * NullPointerException if S0() returns null.
 */
fun findOuterNode(node: androidx.compose.ui.node.l): androidx.compose.ui.node.l {
    var layoutNode = node.w.w
    // Walk up while the parent still has a parent of its own.
    while (true) {
        if (layoutNode.t()?.c == null) {
            break
        }
        layoutNode.t()?.c!!
        layoutNode = layoutNode.t()!!.c!!
    }
    return layoutNode.M.c.S0()!!
}

/**
 * Only 1 and 2 give true; every other value, including 0 and negatives, gives false.
 */
fun isSupportedMode(mode: Int): Boolean = mode == 1 || mode == 2

/**
 * Compares each of the eight readings (a_2.b and a_2.c of e, f, g and h) against a_2.b(e) with ==.
 * A single unequal reading makes the result false.
 */
fun e_2.hasUniformCorners(): Boolean {
    return a_2.b(this.e) == a_2.c(this.e) && a_2.b(this.e) == a_2.b(this.f) && a_2.b(this.e) == a_2.c(this.f) && a_2.b(this.e) == a_2.b(this.g) && a_2.b(this.e) == a_2.c(this.g) && a_2.b(this.e) == a_2.b(this.h) && a_2.b(this.e) == a_2.c(this.h)
}

/**
 * Each call builds a fresh scope from T_2.b plus a new job, so stores created by separate calls
 * never share a scope.
 */
fun dataStore(name: String, handler: O1.a_2?): P1.c_2 {
    val io = T_2.b
    val job = D9.f_2.b()
    val scope = n9.E_2.a(S8.f_2.a_2.a_3.d(io, job))
    return P1.c_2(name, handler, P1.a_2.a, scope)
}

@Suppress("UNCHECKED_CAST")
fun dispatchResume(task: Q_2, continuation: S8.d_2<Any?>, undispatched: Boolean) {
    val state = task.h()
    val exception = task.d(state)
    val result: Any? = if (exception != null) {
        O8.h_2.a(exception)
    } else {
        task.f(state)
    }
    if (undispatched) {
        val dispatched = continuation as s9.h_2<Any?>
        val delegate = dispatched.e
        val context = delegate.context
        val oldValue = B_2.c(context, dispatched.u)
        // When B_2.c returns the marker B_2.a_5, no completion is made. Because completion is then
        // null, the finally block below always restores the context.
        val completion: M0_2? = if (oldValue !== B_2.a_5) {
            w_2.c(delegate, context, oldValue)
        } else {
            null
        }
        try {
            delegate.resumeWith(result)
        } finally {
            // The old context value is restored unless a completion exists and its p0() returns
            // false.
            if (completion == null || completion.p0()) {
                B_2.a(context, oldValue)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}

/**
 * Stores the value under portal_pwa_view_tag; passing null clears that slot.
 */
fun View.setViewTag(value: v2.e_2?) {
    this.setTag(R.id.portal_pwa_view_tag, value)
}

/**
 * evaluateJavascript runs the script asynchronously and returns before it finishes.
 * JSONObject.quote escapes quotes and backslashes, so a key such as a"b is written as "a\"b".
 */
fun WebView.setLocalStorageItem(key: String, value: String) {
    // Key and value are embedded as escaped JavaScript string literals.
    this.evaluateJavascript(
        String.format("window.localStorage.setItem(%s, %s);", JSONObject.quote(key), JSONObject.quote(value)),
        JavascriptResultCallback(null)
    )
}

/** Spreads the bits of a hash code (murmur3 mixing step). */
fun smear(hashCode: Int): Int = (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

/**
 * A null value hashes as 0, and smear(0) is 0: zero times any constant, rotated and multiplied
 * again, stays zero.
 */
fun smearedHash(value: Any?): Int = smear(value?.hashCode() ?: 0)
