/*
 * Counts user-visible characters by letting EmojiCompat mark emoji sequences with spans, then
 * walking the text so that each span and each other code point adds one. Whenever spans cannot be
 * obtained, the plain code point count is returned instead.
 */
package app.lifecycle

import android.text.Spannable
import android.util.Base64
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import timber.log.Timber as AppLogger

// Counts characters, treating every emoji span as a single character.
fun CharSequence.emojiCodePointCount(): Int {
    if (isEmpty()) return 0

    val count: Int = Character.codePointCount(this, 0, this.length)

    // EmojiCompat throws until its font has loaded (or when no font provider configured it): the
    // code points are counted then.
    if (!EmojiCompat.isConfigured() || EmojiCompat.get().loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
        return count
    }
    // REPLACE_STRATEGY_ALL with no emoji limit spans every emoji, not only unsupported ones.
    val proceeded: CharSequence = EmojiCompat.get().process(
        this,
        0,
        this.length,
        Int.MAX_VALUE,
        EmojiCompat.REPLACE_STRATEGY_ALL
    ) ?: this

    if (proceeded !is Spannable) {
        AppLogger.d("proceeded is not Spannable")

        return count
    }

    val str = toString()
    val spans = proceeded.getSpans(0, proceeded.length, EmojiSpan::class.java)
    val unicode: String = Base64.encodeToString(str.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

    AppLogger.d("string: $str, unicode: $unicode, length: $length")

    if (spans.isEmpty()) {
        AppLogger.d("span is empty")

        return count
    }

    var i = 0
    var c = 0

    while (i < proceeded.length) {
        val span = spans.find { i == proceeded.getSpanStart(it) }

        if (span == null) {
            // A surrogate pair moves i forward by two chars but still adds only one to the count.
            val codePoint = str.codePointAt(i)
            val codePointCount = Character.charCount(codePoint)

            i += codePointCount
            AppLogger.d("index: $i, count: $codePointCount, codePoint: $codePoint")
        } else {
            // Jumping to the span end makes a multi-code-point emoji, such as two regional
            // indicators forming a flag, count once.
            i = proceeded.getSpanEnd(span)
            AppLogger.d("SpanEnd: $i")
        }

        ++c
    }

    return c
}
