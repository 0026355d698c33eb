/*
 * A leading-margin span that reserves no width and only moves drawing. For an ellipsized last
 * line, it shifts the canvas horizontally by the sum of the left and right offsets from
 * EllipsisOffsets. The left offset needs a left-to-right paragraph and the right offset a
 * right-to-left one, so at most one of them is nonzero.
 */
package app.text.ellipsis

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
  override fun getLeadingMargin(first: Boolean): Int {
    return 0
  }

  override fun drawLeadingMargin(
    canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?,
    start: Int, end: Int, first: Boolean, layout: Layout?
  ) {
    // Both layout and paint are needed to measure the offsets; if either is null, nothing is
    // shifted.
    if (layout != null && paint != null) {
      val lineIndex = layout.getLineForOffset(start)
      // Only the last line can be ellipsized; shift the canvas to compensate for the ellipsis
      if (lineIndex == layout.lineCount - 1) {
        if (layout.getEllipsisCount(lineIndex) > 0) {
          val leftOffset = EllipsisOffsets.getLeftEllipsisOffset(layout, lineIndex, paint)
          val rightOffset = EllipsisOffsets.getRightEllipsisOffset(layout, lineIndex, paint)
          val offsetX = leftOffset + rightOffset
          if (offsetX != 0f) {
            canvas!!.translate(offsetX, 0f)
          }
        }
      }
    }
  }
}
