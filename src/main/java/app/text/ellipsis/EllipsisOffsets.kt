/*
 * Computes how far to shift an ellipsized line whose measured position runs outside the layout.
 * The left variant handles left-to-right paragraphs with a negative line left. The right variant
 * handles right-to-left paragraphs whose line right exceeds the width. Both measure up to the
 * ellipsis start plus the ellipsis glyph width, and halve the leftover space for centered
 * alignment.
 */
package app.text.ellipsis

import android.graphics.Paint
import android.text.Layout

internal object EllipsisOffsets {
  fun getLeftEllipsisOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(lineIndex)

    if (layout.getEllipsisCount(lineIndex) <= 0
      || layout.getParagraphDirection(lineIndex) != Layout.DIR_LEFT_TO_RIGHT
      || lineLeft >= 0f) {
      return 0f
    }

    val x = layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex)) - lineLeft
    val offsetX = x + paint.measureText("…")
    val alignment = layout.getParagraphAlignment(lineIndex)
    // Example: lineLeft -20, width 100, primary horizontal 60 gives x 80; with an ellipsis 10
    // wide, offsetX is 90. The result is 20 + 10 = 30, or 20 + 5 = 25 when centered.
    return Math.abs(lineLeft) +
      if (alignment == Layout.Alignment.ALIGN_CENTER) {
        (layout.width - offsetX) / 2f
      } else {
        (layout.width - offsetX)
      }
  }

  fun getRightEllipsisOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
    if (layout.getEllipsisCount(lineIndex) <= 0
      || layout.getParagraphDirection(lineIndex) != Layout.DIR_RIGHT_TO_LEFT
      || layout.width >= layout.getLineRight(lineIndex)) {
      return 0f
    }

    val x = layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex))
    val offsetX = layout.getLineRight(lineIndex) - x + paint.measureText("…")
    val alignment = layout.getParagraphAlignment(lineIndex)
    return (layout.width - layout.getLineRight(lineIndex)) -
      if (alignment == Layout.Alignment.ALIGN_CENTER) {
        (layout.width - offsetX) / 2f
      } else {
        (layout.width - offsetX)
      }
  }
}
