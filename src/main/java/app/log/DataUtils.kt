/*
 * Gathers stateless helpers that other code calls statically: packing two 32-bit values into one
 * long, Deflater and Inflater round trips with little endian integer reads and writes, pointer
 * dispatch with a temporary offset, summing ancestor elevation for a drawable, and small factory
 * wrappers. The instance itself only serves as a Task continuation. The helpers share no state and
 * change only what the caller passes in, such as the MotionEvent, the drawable's state or the
 * array. Some build on others: readLittleEndianLong reads through readFullyNoClose, and writeInt
 * writes through writeLong.
 */
package app.log

import Z2.o_2
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import androidx.lifecycle.j_2
import b1.n_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.math.hypot
import m0.C_2
import m0.O_2
import n9.E_2
import n9.F0_2
import n9.n0_2
import n9.p0_2
import s9.r_2
import ui.input.pointer.m_2

open class DataUtils : Continuation<Any?, Any?>, o_2 {

    /**
     * Logs the task's exception under the FirebaseCrashlytics tag only when the task failed, and
     * returns null in every case, so the next step in the chain gets no value.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    companion object {

        /** Packs the raw bits of two floats into one long, the first value in the high half. */
        @JvmStatic
        fun packFloats(
            val1: Float,
            val2: Float,
        ): Long {
            val v1 = val1.toRawBits().toLong()
            // The mask is needed because toLong sign-extends; without it, a negative low value
            // would fill the high half with ones.
            return (val2.toRawBits().toLong() and 0xffffffffL) or (v1 shl 32)
        }

        /** Packs two ints into one long, the first value in the high half. */
        @JvmStatic
        fun packInts(
            val1: Int,
            val2: Int,
        ): Long {
            val v1 = val1.toLong() shl 32
            // For example, packInts(1, -1): -1 widens to all ones, the mask keeps 0xFFFFFFFF, and
            // OR with 0x100000000 gives 0x1FFFFFFFF.
            return (val2.toLong() and 0xffffffffL) or v1
        }

        /** Marks the builder read-only and returns the shared empty instance when it holds nothing. */
        @JvmStatic
        fun sealOrEmpty(
            sb: Q8.b_2,
        ): Q8.b_2 {
            sb.s()
            sb.c = true
            // When field b is zero or less, the sealed builder is dropped and the shared d
            // instance is returned instead.
            return if (sb.b <= 0) {
                Q8.b_2.d
            } else sb
        }

        @JvmStatic
        @Throws(IOException::class)
        fun compress(
            array: ByteArray,
        ): ByteArray {
            // Deflater is created here, so DeflaterOutputStream.close does not end it; the finally
            // block ends it, freeing native memory even if write throws.
            val deflater = Deflater(Deflater.BEST_SPEED)
            val stream = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(stream, deflater).use { deflaterStream -> deflaterStream.write(array) }
            } finally {
                deflater.end()
            }
            // Read only after use has closed the deflating stream, which writes the trailing
            // compressed bytes into stream.
            return stream.toByteArray()
        }

        @JvmStatic
        fun createStrategy(
            value: Int,
        ): E4.d_2 {
            // Only 1 selects e_2; 0, negatives and every other value fall to i_2.
            return when (value) {
                1 -> E4.e_2()
                else -> E4.i_2()
            }
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Computed in double through hypot, which avoids overflow in the squares; points (0,0)
            // and (3,4) give 5.
            return hypot(
                (x2 - x1).toDouble(),
                (y2 - y1).toDouble()
            ).toFloat()
        }

        /** Links [anchorable] to [anchor]; bit 1 of [defaultMask] replaces [margin] with zero. */
        @JvmStatic
        fun setOffset(anchorable: n_2, anchor: b1.h_2.b_2, margin: Float, defaultMask: Int) {
            // With defaultMask 2 or 3, the margin becomes 0f; with 0 or 1, it is passed unchanged.
            anchorable.a(anchor, if ((defaultMask and 2) != 0) 0f else margin, 0f)
        }

        @JvmStatic
        fun singletonListOf(
            item: Any?,
        ): List<Any?> {
            // The list is immutable and may hold null; set or add throw
            // UnsupportedOperationException.
            return Collections.singletonList(item)
        }

        @JvmStatic
        fun Saver(
            save: (Any?, Any?) -> Any?,
            restore: (Any?) -> Any?,
        ): M5.a_2 {
            // Only save is wrapped; restore goes to M5.a_2 unchanged.
            val saveToList = d0.a_2(save)
            return M5.a_2(saveToList, restore)
        }

        @JvmStatic
        fun liveDataWithScope(
            context: S8.f_2,
            timeoutInMs: Long,
            cl: (Any?, Any?) -> Any?,
        ): j_2<Any?> {
            // Created first because both the e_2 and h_2 objects stored below receive it.
            val result = j_2<Any?>()
            // Takes the element of context under key n0_2.a_2.a and builds F0_2 from it, so the
            // new job hangs under that element.
            val parentJob = context.J(n0_2.a_2.a)
            val supervisorJob = F0_2(parentJob)
            val mainDispatcher = r_2.a.h1()
            val scope = E_2.a(S8.f_2.a_2.a_3.d(mainDispatcher, context).D(supervisorJob))
            result.m = androidx.lifecycle.e_2(result, cl, timeoutInMs, scope, androidx.lifecycle.h_2(result))
            return result
        }

        /**
         * Calls [liveDataWithScope] with a 5 second timeout; bit 0 of [defaultMask] replaces
         * [context] with the empty context.
         */
        @JvmStatic
        fun liveData(
            context: p0_2?,
            cl: (Any?, Any?) -> Any?,
            defaultMask: Int,
        ): j_2<Any?> = liveDataWithScope(if ((defaultMask and 1) != 0) S8.h_2.a else context!!, 5_000L, cl)

        /**
         * Loops because read may return fewer bytes than asked, e.g. 3 then 1 for numBytes 4; a -1
         * before the buffer is full throws IllegalStateException. The stream stays open at its new
         * position, and numBytes 0 returns an empty array without reading.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFullyNoClose(
            inputStream: InputStream,
            numBytes: Int,
        ): ByteArray {
            val buffer = ByteArray(numBytes)
            var totalBytesRead = 0
            while (totalBytesRead < numBytes) {
                val bytesRead = inputStream.read(buffer, totalBytesRead, numBytes - totalBytesRead)
                check(bytesRead >= 0) { "Not enough bytes to read: $numBytes" }
                totalBytesRead += bytesRead
            }
            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateStream(
            inputStream: FileInputStream,
            numBytes: Int,
            bufferSize: Int,
        ): ByteArray {
            val inflater = Inflater()
            try {
                val uncompressed = ByteArray(bufferSize)
                val buffer = ByteArray(2048)
                var totalBytesRead = 0
                var totalBytesInflated = 0
                // Reads compressed chunks of up to 2048 bytes until the inflater finishes, wants a
                // dictionary, or numBytes have been read; output goes into one array of
                // bufferSize.
                while (!inflater.finished() && !inflater.needsDictionary() &&
                    totalBytesRead < numBytes
                ) {
                    val bytesRead = inputStream.read(buffer)
                    check(bytesRead >= 0) {
                        "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $numBytes bytes"
                    }
                    inflater.setInput(buffer, 0, bytesRead)
                    try {
                        val available = bufferSize - totalBytesInflated
                        // Each call writes at the current fill offset into the space left, and the
                        // returned count moves the offset.
                        totalBytesInflated += inflater.inflate(uncompressed, totalBytesInflated, available)
                        totalBytesRead += bytesRead
                    } catch (dfe: DataFormatException) {
                        // Keeps only the message, so callers see the same exception type as the
                        // checks below.
                        throw IllegalStateException(dfe.message)
                    }
                }

                // The compressed data must end exactly at numBytes, counted in whole reads; the
                // result is the full bufferSize array even if less was inflated.
                check(totalBytesRead == numBytes) {
                    "Didn't read enough bytes during decompression. expected=$numBytes actual=$totalBytesRead"
                }

                check(inflater.finished()) { "Inflater did not finish" }
                return uncompressed
            } finally {
                // Ends the inflater on success and on every thrown check.
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(
            inputStream: InputStream,
            numBytes: Int,
        ): Long {
            val data = readFullyNoClose(inputStream, numBytes)
            var result: Long = 0
            for (i in 0 until numBytes) {
                // The 0xff mask stops bytes of 0x80 and up from sign-extending; bytes 0x34, 0x12
                // give 0x34 + (0x12 shl 8) = 0x1234.
                result += (data[i].toLong() and 0xffL) shl 8 * i
            }
            return result
        }

        /**
         * Sums the elevation of all ancestor views and stores it in the drawable's state,
         * refreshing the drawable when it changed.
         */
        @JvmStatic
        fun updateParentOffset(view: View, drawable: E4.g_2) {
            val overlayProvider = drawable.a.b
            if (overlayProvider != null && overlayProvider.a) {
                var totalOffset = 0f
                var parent: ViewParent? = view.parent
                // The climb stops at the first parent that is not a View, such as the root of the
                // view hierarchy.
                while (parent is View) {
                    totalOffset += B1.T_2.d_2.i(parent)

                    parent = parent.parent
                }

                val state = drawable.a
                // The drawable's o() runs only when the sum changed, so repeated calls with the
                // same layout do nothing.
                if (state.m != totalOffset) {
                    state.m = totalOffset
                    drawable.o()
                }
            }
        }

        @JvmStatic
        fun applyOffsetModifier(modifier: g0.f_2, elevation: Float, shape: O_2, clip: Boolean): g0.f_2 {
            val color = C_2.a
            // compareTo counts NaN as greater than 0 and -0f as less, so a NaN elevation applies
            // the layer while 0f or -0f with clip false returns modifier unchanged.
            return if (elevation.compareTo(0f) > 0 || clip) {
                C0.F0_2.a(
                    modifier,
                    C0.F0_2.a_5,
                    androidx.compose.ui.graphics.a_2.a(g0.f_2.a_2.a, j0.l(elevation, shape, clip, color, color)),
                )
            } else {
                modifier
            }
        }

        /** Clears the item at [index] when it lies inside [array]. */
        @JvmStatic
        fun clearItem(index: Int, array: Array<Any?>) {
            // An index past the end is ignored, but a negative index still throws
            // ArrayIndexOutOfBoundsException.
            if (index < array.size) {
                array[index] = null
            }
        }

        @JvmStatic
        fun dispatchPointerEvent(
            pointerEvent: m_2,
            offset: Long,
            dispatch: (MotionEvent) -> Unit,
            forceCancel: Boolean,
        ) {
            val internalEvent = pointerEvent.b
            val motionEvent = if (internalEvent != null) internalEvent.b.b else null
            requireNotNull(motionEvent) {
                "The PointerEvent receiver cannot have a null MotionEvent."
            }
            // Saved so that a forced ACTION_CANCEL does not reach later handlers of the same
            // event.
            val oldAction = motionEvent.action

            if (forceCancel) {
                motionEvent.action = MotionEvent.ACTION_CANCEL
            }

            // Shifts by the negated offset for dispatch and back after; with offset values 10 and
            // 20, an event at (15, 25) is dispatched at (5, 5) and then returns to (15, 25).
            motionEvent.offsetLocation(-l0.c_2.d(offset), -l0.c_2.e(offset))
            dispatch(motionEvent)
            motionEvent.offsetLocation(l0.c_2.d(offset), l0.c_2.e(offset))

            motionEvent.action = oldAction
        }

        /** Rebuilds a value from the high and low 32 bits of a packed long. */
        @JvmStatic
        fun repackLong(packedValue: Long): Long {
            // The arithmetic shift and toInt take the high half, and toInt alone truncates to the
            // low half; 0x1FFFFFFFF gives 1 and -1.
            return C7.a_2.b(
                (packedValue shr 32).toInt(),
                packedValue.toInt(),
            )
        }

        /** Writes a little endian long to the [ByteArrayOutputStream]. */
        @JvmStatic
        @Throws(IOException::class)
        fun writeLong(
            stream: ByteArrayOutputStream,
            value: Long,
            numBytes: Int,
        ) {
            val buffer = ByteArray(numBytes)
            for (i in 0 until numBytes) {
                // The shift binds before the mask, so each step takes byte i; value 0x1234 with
                // numBytes 2 writes 0x34 then 0x12.
                buffer[i] = (value shr 8 * i and 0xffL).toByte()
            }
            stream.write(buffer)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeInt(
            stream: ByteArrayOutputStream,
            value: Int,
        ) {
            // Only two bytes are written, so 0x12345 becomes 0x45, 0x23 and the higher bits are
            // dropped.
            writeLong(stream, value.toLong(), 2)
        }
    }
}
