/*
 * Reads float attributes from a TypedArray only when the parser's current XML element declares
 * them, and gathers each array's changing-configuration flags into config; equality and hashing
 * cover both.
 */
package app.obtelio

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

internal class AndroidObteLio(xmlParser: XmlResourceParser) {
    val xmlParser: XmlPullParser = xmlParser
    var config = 0

    fun readFloat(typedArray: TypedArray, name: String, index: Int, default: Float): Float {
        // An undeclared attribute yields the caller's default without looking up the index.
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, name)) typedArray.getFloat(index, default) else default
        addChangingConfigurations(typedArray.changingConfigurations)
        return value
    }

    fun addChangingConfigurations(value: Int) {
        // A bitwise OR makes repeated flags harmless, e.g. 0b01 then 0b11 leaves config at 0b11.
        config = config or value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidObteLio) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config.hashCode()

    override fun toString(): String = "AndroidObteLio(xmlParser=$xmlParser, config=$config)"
}
