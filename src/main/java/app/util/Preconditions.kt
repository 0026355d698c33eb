/*
 * Collects stateless @JvmStatic helpers in the companion. They validate arguments, state and
 * indexes and throw standard exceptions with messages formatted by s_2.e. They also cover byte
 * concatenation and XOR, a progression bound, a printable-text probe, and small adapters for
 * tasks, executors and navigation. Index checks share badIndexMessage for their wording, and
 * xorArrays delegates to xorBytes.
 */
package app.util

import C5.d_2

import D9.f_2

import E5.s_2

import L9.e_2

import T.h_2

import android.app.Activity
import android.view.View

import androidx.compose.runtime.Composable

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

import h2.K_2
import h2.L_2

import n9.f0_2

import p1.b_2

import app.task.J0_2
import app.task.n0_2

import java.io.EOFException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.concurrent.Executor

open class Preconditions : y9.l {
    override fun b(url: y9.s_2) {
    }

    override fun a(url: y9.s_2, list: List<*>?) {
    }

    companion object {
        @JvmStatic
        fun badIndexMessage(index: Int, size: Int, desc: String?): String {
            return when {
                index < 0 -> s_2.e("%s (%s) must not be negative", desc, index)
                size < 0 -> throw IllegalArgumentException("negative size: $size")
                else -> s_2.e("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        @JvmStatic
        fun checkArgumentLong(value: Long, template: String?, ok: Boolean) {
            if (!ok) throw IllegalArgumentException(s_2.e(template, value))
        }

        @JvmStatic
        fun checkArgumentObject(reference: Any?, template: String?, ok: Boolean) {
            if (!ok) throw IllegalArgumentException(s_2.e(template, reference))
        }

        @JvmStatic
        fun checkArgumentInt(template: String?, value: Int, ok: Boolean) {
            if (!ok) throw IllegalArgumentException(s_2.e(template, value))
        }

        @JvmStatic
        fun checkArgumentMessage(message: String?, ok: Boolean) {
            if (!ok) throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun checkArgument(ok: Boolean) {
            if (!ok) throw IllegalArgumentException()
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size - 1, so index 3 with size 3 fails with 'must be
            // less than size'. A negative size is only examined once the index is out of range,
            // and then raises IllegalArgumentException instead.
            if (index < 0 || index >= size) {
                val message = if (index < 0) {
                    s_2.e("%s (%s) must not be negative", "index", index)
                } else {
                    require(size >= 0) { "negative size: $size" }
                    s_2.e("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, message: Any?) {
            if (reference == null) throw NullPointerException(message.toString())
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, index may equal size: with size 3, index 3 passes and 4
            // fails.
            if (index < 0 || index > size) throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                // The first bad bound decides the message: start is tested, then end. The order
                // complaint is used only when both lie within 0..size, as with start 2, end 1,
                // size 5.
                val message = when {
                    start < 0 || start > size -> badIndexMessage(start, size, "start index")
                    end < 0 || end > size -> badIndexMessage(end, size, "end index")
                    else -> s_2.e("end index (%s) must not be less than start index (%s)", end, start)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun checkStateObject(reference: Any?, template: String?, ok: Boolean) {
            if (!ok) throw IllegalStateException(s_2.e(template, reference))
        }

        @JvmStatic
        fun checkStateMessage(message: String?, ok: Boolean) {
            if (!ok) throw IllegalStateException(message.toString())
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatBytes(vararg buffers: ByteArray): ByteArray {
            // The total is guarded before each addition, so at length Int.MAX_VALUE - 1 a 2-byte
            // buffer throws instead of wrapping negative. An empty argument list returns an empty
            // array.
            var length = 0
            for (b in buffers) {
                if (length > Int.MAX_VALUE - b.size) throw GeneralSecurityException("exceeded size limit")
                length += b.size
            }
            val res = ByteArray(length)
            var pos = 0
            for (b in buffers) {
                System.arraycopy(b, 0, res, pos, b.size)
                pos += b.size
            }
            return res
        }

        @JvmStatic
        fun defaultProvider(): n0_2 {
            return if (J0_2.e == null) J0_2() else d_2(2)
        }

        @JvmStatic
        fun findNavController(activity: Activity): h2.l {
            val view = b_2.a(activity, 2131427700) as View
            // generateSequence ends when K_2.a returns null. The first element that L_2.a maps to
            // non-null wins, and running out throws IllegalStateException naming the activity.
            return generateSequence(view, K_2.a).mapNotNull(L_2.a).firstOrNull()
                ?: throw IllegalStateException("Activity $activity does not have a NavController set on 2131427700")
        }

        @JvmStatic
        fun sequentialExecutor(executor: Executor): f0_2 {
            return f0_2(executor)
        }

        // Last element of the progression from start towards end with the given step.
        @JvmStatic
        fun alignUpperBound(start: Int, end: Int, step: Int): Int {
            // Kotlin's % keeps the dividend's sign, so each remainder is shifted into 0 until
            // |step|; for example, -5 % 4 is -1, corrected to 3. An empty progression returns end
            // unchanged.
            val endMod = when {
                step > 0 -> {
                    if (start >= end) return end
                    val m = end % step
                    if (m < 0) m + step else m
                }
                step < 0 -> {
                    if (start <= end) return end
                    val m = end % (-step)
                    if (m < 0) m + (-step) else m
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
            val startMod = when {
                step > 0 -> {
                    val m = start % step
                    if (m < 0) m + step else m
                }
                else -> {
                    val m = start % (-step)
                    if (m < 0) m + (-step) else m
                }
            }

            // Working on remainders avoids computing end - start, which can overflow Int. Worked:
            // start 0, end 10, step 3 gives endMod 1, startMod 0, candidate 1, result 9. Start 10,
            // end 0, step -3 gives candidate 1, result 1.
            val candidate = when {
                step > 0 -> {
                    val r = (endMod - startMod) % step
                    if (r < 0) r + step else r
                }
                else -> {
                    val r = (startMod - endMod) % (-step)
                    if (r < 0) r + (-step) else r
                }
            }
            return if (step > 0) end - candidate else end + candidate
        }

        // Calls the composable through its compiled form taking the composer and a changed flag.
        @JvmStatic
        fun invokeComposable(composer: h_2, composable: @Composable () -> Unit) {
            @Suppress("UNCHECKED_CAST")
            val function = composable as (h_2, Int) -> Unit
            function(composer, 1)
        }

        // Looks at up to 16 code points of the first 64 bytes for non-whitespace control characters.
        @JvmStatic
        fun isPrintableText(buffer: e_2): Boolean {
            return try {
                val prefix = e_2()
                // The copy is limited to the smaller of buffer.b and 64. An EOFException while
                // copying or reading counts as not printable. Tab and newline pass even though
                // they are ISO control characters.
                val byteCount = if (buffer.b > 64L) 64L else buffer.b
                buffer.J(prefix, 0L, byteCount)
                for (i in 0 until 16) {
                    if (prefix.K()) break
                    val codePoint = prefix.q0()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                }
                true
            } catch (e: EOFException) {
                false
            }
        }

        @JvmStatic
        fun setTaskResult(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            // The source is completed on either branch: with result when status.H() is true,
            // otherwise with f_2.e(status). An already completed TaskCompletionSource throws here.
            if (status.H()) source.setResult(result)
            else source.setException(f_2.e(status))
        }

        @JvmStatic
        fun xorBuffers(result: ByteBuffer, first: ByteBuffer, second: ByteBuffer, size: Int) {
            // All bounds are checked before the loop, so failing input leaves every buffer
            // untouched. Otherwise, relative get and put advance all three positions by size.
            if (size < 0 || first.remaining() < size || second.remaining() < size || result.remaining() < size)
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            for (i in 0 until size) result.put((first.get().toInt() xor second.get().toInt()).toByte())
        }

        @JvmStatic
        fun xorBytes(a: ByteArray, aStart: Int, b: ByteArray, bStart: Int, size: Int): ByteArray {
            // Writing a.size - size < aStart avoids overflow in aStart + size; for example, an
            // 8-byte a with size 4 and aStart 5 throws.
            if (size < 0 || a.size - size < aStart || b.size - size < bStart)
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            val res = ByteArray(size)
            for (i in 0 until size) res[i] = (a[i + aStart].toInt() xor b[i + bStart].toInt()).toByte()
            return res
        }

        @JvmStatic
        fun xorArrays(x: ByteArray, y: ByteArray): ByteArray {
            require(x.size == y.size) { "The lengths of x and y should match." }
            return xorBytes(x, 0, y, 0, x.size)
        }
    }
}
