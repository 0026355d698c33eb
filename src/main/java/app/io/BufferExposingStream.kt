package app.io

import java.io.ByteArrayOutputStream

/**
 * ByteArrayOutputStream that exposes the internal buffer (without extra trimming)
 */
internal class BufferExposingStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Only the first size() bytes are valid; the rest may be stale.
     */
    fun getBuffer(): ByteArray = buf
}
