/*
 * A single function object whose behaviour is chosen by kind. Kind 0 indexes the list receiver and
 * returns null. Kind 1 passes the argument and the String receiver to x_2.d. Kind 2 copies the set
 * fields of an e1.f_2 transform onto a B_2 scope. Any other kind forwards a MotionEvent to a view.
 * The receiver's required type depends on kind, and a mismatch fails with ClassCastException.
 */
package app.stopwatch.learningsubject

import G0.A_2
import G0.x_2
import android.view.MotionEvent
import android.view.View
import m0.B_2

class DispatchLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : d9.m_2(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (value as Number).toInt()
                (receiver as List<*>)[index]
                return null
            }
            1 -> {
                x_2.d(value as A_2, receiver as String)
                return Unit
            }
            2 -> {
                val scope = value as B_2
                val transform = receiver as e1.f_2
                // Unset (NaN) values leave the layer property untouched.
                if (!transform.d.isNaN() || !transform.e.isNaN()) {
                    // The d/e pair is written together, and an unset side falls back to 0.5. For
                    // example, d = NaN and e = 0.2 gives (0.5, 0.2).
                    scope.N0(I0.g_2.a(if (transform.d.isNaN()) 0.5f else transform.d, if (!transform.e.isNaN()) transform.e else 0.5f))
                }
                if (!transform.f.isNaN()) {
                    scope.r(transform.f)
                }
                if (!transform.g.isNaN()) {
                    scope.c(transform.g)
                }
                if (!transform.h.isNaN()) {
                    scope.g(transform.h)
                }
                if (!transform.i.isNaN()) {
                    scope.o(transform.i)
                }
                if (!transform.j.isNaN()) {
                    scope.h(transform.j)
                }
                if (!transform.k.isNaN()) {
                    scope.A(transform.k)
                }
                if (!transform.l.isNaN() || !transform.m.isNaN()) {
                    // An unset side of the l/m pair becomes 1.0. For example, l = 2.0 with m unset
                    // calls n(2.0) and then i(1.0).
                    scope.n(if (transform.l.isNaN()) 1.0f else transform.l)
                    scope.i(if (!transform.m.isNaN()) transform.m else 1.0f)
                }
                if (!transform.n.isNaN()) {
                    scope.m(transform.n)
                }
                return Unit
            }
            else -> {
                val event = value as MotionEvent
                val actionMasked = event.actionMasked
                val view: View = receiver as Z0.c_2
                val dispatched = when (actionMasked) {
                    // Action codes 0 to 6 (down, up, move, cancel, outside, pointer down, pointer
                    // up) go to dispatchTouchEvent. All others, such as hover or scroll, go to
                    // dispatchGenericMotionEvent. The Boolean result of either call is returned.
                    0, 1, 2, 3, 4, 5, 6 -> view.dispatchTouchEvent(event)
                    else -> view.dispatchGenericMotionEvent(event)
                }
                return dispatched
            }
        }
    }
}
