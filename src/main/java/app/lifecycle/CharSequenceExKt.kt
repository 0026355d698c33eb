package app.lifecycle

import android.text.Spannable
import android.util.Base64
import app.logging.AppLogger

// Counts characters, treating every emoji span as a single character.
fun CharSequence.emojiCodePointCount(): Int {
    if (isEmpty()) return 0

    // Returned whenever no spans are found, so surrogate pairs still count once.
    val count: Int = Character.codePointCount(this, 0, this.length)

    val proceeded: CharSequence = androidx.emoji2.text.d_2.a().h(
        0,
        this.length,
        this,
        Int.MAX_VALUE,
        1
    )

    if (proceeded !is Spannable) {
        AppLogger.logger.d("proceeded is not Spannable")

        return count
    }

    val str = toString()
    val spans = proceeded.getSpans(0, proceeded.length, S1.f_2::class.java)
    val unicode: String = Base64.encodeToString(str.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

    AppLogger.logger.d("string: $str, unicode: $unicode, length: $length")

    if (spans.isEmpty()) {
        AppLogger.logger.d("span is empty")

        return count
    }

    var i = 0
    var c = 0

    // A span starting at i counts once and is skipped whole; otherwise one code point counts once.
    while (i < proceeded.length) {
        val span = spans.find { i == proceeded.getSpanStart(it) }

        if (span == null) {
            val codePoint = str.codePointAt(i)
            // Surrogate pairs advance by two chars: "a😀" without spans gives 2.
            val codePointCount = Character.charCount(codePoint)

            i += codePointCount
            AppLogger.logger.d("index: $i, count: $codePointCount, codePoint: $codePoint")
        } else {
            i = proceeded.getSpanEnd(span)
            AppLogger.logger.d("SpanEnd: $i")
        }

        ++c
    }

    return c
}
