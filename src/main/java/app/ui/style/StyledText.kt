/*
 * Holds immutable text-styling values: the text, a span list, a line limit, two nullable g_2
 * values, font metrics and four paddings, extending StyleBase. Equality and hashing compare the
 * values of all fourteen constructor properties. Two instances built from the same arguments
 * therefore compare equal and hash alike, which lets them serve as hash keys or be deduplicated.
 * Any property added to the constructor has to be added to both methods to keep that contract.
 */
package app.ui.style

import A0.g_2

class StyledText(
    val text: String,
    val spans: List<SpanStyle>,
    val maxLines: Int,
    val background: g_2?,
    val fontSize: Float,
    val foreground: g_2?,
    val letterSpacing: Float,
    val lineHeight: Float,
    val fontWeight: Int,
    val fontStyle: Int,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float
) : StyleBase() {
    /**
     * Returns true at once for the same instance and false for any other type. It then checks each
     * property in turn and stops at the first mismatch. Spans are compared last; list equality
     * checks size and then each element's equals in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledText) return false
        if (text != other.text) return false
        if (background != other.background) return false
        if (fontSize != other.fontSize) return false
        if (foreground != other.foreground) return false
        if (letterSpacing != other.letterSpacing) return false
        if (lineHeight != other.lineHeight) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingEnd != other.paddingEnd) return false
        if (paddingBottom != other.paddingBottom) return false
        if (maxLines != other.maxLines) return false
        if (spans != other.spans) return false
        return true
    }

    /**
     * Folds each property into the running value with the usual multiply-by-31 step. A null g_2
     * contributes 0, Int properties are added directly, and Float properties go through
     * Float.hashCode. Every property checked by equals is included, so equal instances produce
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + spans.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + (foreground?.hashCode() ?: 0)
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + fontWeight
        result = 31 * result + fontStyle
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + paddingEnd.hashCode()
        result = 31 * result + paddingBottom.hashCode()
        result = 31 * result + maxLines.hashCode()
        return result
    }
}
