/*
 * drawWithContent block that draws the node's own content and then a thin border-coloured line
 * across its bottom edge, on top of that content.
 */
package app.portal.bridge;

import drawscope.ContentDrawScope;
import drawscope.DrawScope;
import functions.Function1;
import geometry.Size;
import jvm.Intrinsics;
import stdlib.Unit;
import app.theme.ColorPalette;
import util.SharedUtils;

public final class DrawWithContentLambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        ContentDrawScope scope = (ContentDrawScope) o;
        Intrinsics.checkNotNullParameter(scope, "$this$drawWithContent");
        // The content is drawn first so the line is not covered. The line runs from (0, height) to
        // (width, height), and its stroke width is toPx(1).
        scope.drawContent();
        // Line along the bottom edge.
        DrawScope.drawLineDefault(scope, ColorPalette.BORDER,
                SharedUtils.offset(0.0F, Size.getHeight(scope.getSize())),
                SharedUtils.offset(Size.getWidth(scope.getSize()), Size.getHeight(scope.getSize())),
                scope.toPx(1), 0, 496);
        return Unit.INSTANCE;
    }
}
