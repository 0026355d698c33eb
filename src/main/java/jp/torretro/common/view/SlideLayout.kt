/*
 * Exposes this LinearLayout's translation as a fraction of its own size, so setting xFraction to
 * -1 shifts it left by its full width.
 */
package jp.torretro.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SlideLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Reads 0 while width is still 0, which avoids dividing by zero.
     */
    var xFraction: Float
        get() = if (width == 0) 0f else translationX / width
        set(fraction) {
            translationX = width * fraction
        }

    var yFraction: Float
        get() = if (height == 0) 0f else translationY / height
        set(fraction) {
            translationY = height * fraction
        }
}
