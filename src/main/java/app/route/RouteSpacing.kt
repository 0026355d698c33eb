/*
 * Gives a yes/no result for an ordered list of q_2 items. It turns each neighbouring pair into one
 * c_2 built from absolute differences of c_2.d and c_2.e of their e().a() values. It folds those
 * with c_2.g and compares c_2.e against c_2.d of the folded value.
 */
package app.route

import G0.q_2
import l0.c_2
import n9.H_2
import kotlin.math.abs

/**
 * Stateless, called as a static function. Lists with fewer than two items return true without any
 * computation.
 */
object RouteSpacing {
    // Sums the gaps between neighbouring items and reports whether they spread more along x than along y.
    @JvmStatic
    fun isSpacingValid(list: ArrayList<q_2>): Boolean =
        if (list.size < 2) true else {
            // Builds one entry per adjacent pair, so n items give n-1 entries. Taking abs makes
            // each entry independent of which item of the pair comes first.
            val list2 =
                if (list.size == 0 || list.size == 1) emptyList() else {
                    val list3 = ArrayList<c_2>()
                    // position trails index by one, so each pass pairs list[i-1] with list[i]; it
                    // is moved forward at the end of the pass.
                    var position = list[0]
                    var index = 0
                    val last = list.lastIndex
                    while (index < last) {
                        ++index
                        val other = list[index]
                        list3.add(
                            c_2(
                                H_2.a(
                                    abs(c_2.d(position.e().a()) - c_2.d(other.e().a())),
                                    abs(c_2.e(position.e().a()) - c_2.e(other.e().a()))
                                )
                            )
                        )
                        position = other
                    }
                    list3
                }
            // With exactly two input items list2 holds a single entry, which is used directly
            // without calling c_2.g.
            val minimal =
                if (list2.size == 1) {
                    list2.first().a
                } else {
                    if (list2.isEmpty()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    var current = list2.first()
                    val last = list2.lastIndex
                    if (1 <= last) {
                        var index = 1
                        while (true) {
                            val value = list2[index]
                            // Left fold from the first entry: for three entries A, B and C the
                            // result is g(g(A, B), C), each step rewrapped in c_2.
                            current = c_2(c_2.g(current.a, value.a))
                            if (index == last) {
                                break
                            }
                            ++index
                        }
                    }
                    current.a
                }
            // True only when c_2.e of the folded value is strictly below c_2.d; equal values give
            // false.
            c_2.e(minimal) < c_2.d(minimal)
        }
}
