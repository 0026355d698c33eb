/*
 * Canvas draw block that first fills the whole drawing area with the background colour and then
 * draws a filled rounded square in the base colour at a captured position and size.
 */
package app.portal.bridge;

import colors.Colors;
import corners.CornerRadii;
import drawscope.DrawScope;
import drawscope.Fill;
import functions.Function1;
import geometry.Size;
import geometryutil.Sizes;
import jvm.Intrinsics;
import stdlib.Unit;
import app.theme.ColorPalette;
import util.SharedUtils;

public final class CanvasDrawLambda implements Function1 {
    public final float x;
    public final float y;
    public final float size;

    public CanvasDrawLambda(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    @Override
    public final Object invoke(Object o) {
        DrawScope scope = (DrawScope) o;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        // The fill size is read from the scope's current width and height, so it covers the whole
        // area on each draw.
        DrawScope.drawRectDefault(scope, ColorPalette.BACKGROUND,
                Sizes.of(Size.getWidth(scope.getSize()), Size.getHeight(scope.getSize())), 0.0F, null, 122);
        // x and y give the square's top-left corner, not its centre.
        long topLeft = SharedUtils.offset(this.x, this.y);
        long color = Colors.BASE;
        float size = this.size;
        long rectSize = Sizes.of(size, size);
        // The corner radius is half the side, so the square comes out as a circle: a size of 24
        // gives a radius of 12.
        float radius = size / 2;
        scope.drawRoundRect(color, topLeft, rectSize, CornerRadii.of(radius, radius), Fill.INSTANCE, 1.0F, null, 8);
        return Unit.INSTANCE;
    }
}
