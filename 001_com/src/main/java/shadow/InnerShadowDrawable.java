/*
 * Paints a shadow inside its bounds as four filled bands, one per side, lying between an outer
 * rectangle and an inner one moved in by spread plus offset. onPrepare reads the size and shadow
 * values from the shared BoxShadowOptions, sets bounds and fills gradients, paths and paint.
 * drawContent then clips to a rounded rectangle and fills each band with a gradient, or with solid
 * color when blur is zero. setSize stores the size into shadowData, which is where onPrepare reads
 * it.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import render.style.BoxShadowOptions;
import app.drawable.DeferredDrawable;

public class InnerShadowDrawable extends DeferredDrawable {

    /**
     * Indexed left, top, right, bottom to match paths; entries stay null when blurRadius is 0.
     */
    public Shader[] gradients = new Shader[4];
    public Path[] paths = new Path[4];
    public Paint paint;

    /**
     * While false, drawContent draws nothing, so paths and paint are never read before onPrepare
     * has built them.
     */
    public boolean hasShadow = false;
    public BoxShadowOptions shadowData;


    public InnerShadowDrawable(BoxShadowOptions data) {
        shadowData = data;
    }

    @Override
    public void drawContent(Canvas canvas) {
        // The clip uses the canvas size and shadowData's corner radii, so band parts beyond the
        // rounded corners are cut off.
        if (hasShadow) {
            canvas.save();
            final Path clip = new Path();
            clip.addRoundRect(
                    new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                    shadowData.getCornerRadiiArray(),
                    Path.Direction.CCW);
            canvas.clipPath(clip);

            for (int i = 0; i < 4; i++) {

                final Shader gradient = gradients[i];
                final Path p = paths[i];
                // If blurRadius is 0 no gradients are built, so the shader is null.
                paint.setShader(gradient);
                canvas.drawPath(p, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public void onPrepare() {
        hasShadow = shadowData.needsDraw();
        if (!hasShadow) {
            return;
        }
        // 计算第一个位置的宽度和高度
        final int sizeX = shadowData.getSizeX();
        final int sizeY = shadowData.getSizeY();

        final float hOffset = shadowData.getHOffset();
        final float vOffset = shadowData.getVOffset();
        final float spread = shadowData.getSpread();
        final float blurRadius = shadowData.getBlurRadius();
        final int color = shadowData.getColor();

        final float hExtra = spread + hOffset;
        final float vExtra = spread + vOffset;

        setBounds(0, 0, sizeX, sizeY);

        // 0-1位置区域
        final PointF first = new PointF(0, 0);
        final PointF firstRight = new PointF(sizeX + hOffset * 2, 0);
        final PointF firstBottom = new PointF(firstRight.x, sizeY + vOffset * 2);
        // 2-3位置区域
        final PointF second = new PointF(spread + hOffset, spread + vOffset); 
        final PointF secondRight = new PointF(firstRight.x - hExtra, second.y);
        final PointF secondBottom = new PointF(secondRight.x, firstBottom.y - vExtra);

        // gradient
        if (blurRadius != 0) {
            // Each gradient runs from transparent at the inner edge to color blurRadius further
            // out, and CLAMP holds those end colors beyond the line. Gradients 0 and 1 run left
            // and up from the inner top-left corner; 2 and 3 run right and down from the inner
            // bottom-right corner.
            gradients[0] = new LinearGradient(
                    second.x, second.y, second.x - blurRadius, second.y,
                    0, color,
                    LinearGradient.TileMode.CLAMP
            );
            gradients[1] = new LinearGradient(
                    second.x, second.y, second.x, second.y - blurRadius,
                    0, color,
                    LinearGradient.TileMode.CLAMP
            );
            gradients[2] = new LinearGradient(
                    secondBottom.x, secondBottom.y, secondBottom.x + blurRadius, secondBottom.y,
                    0, color,
                    LinearGradient.TileMode.CLAMP
            );
            gradients[3] = new LinearGradient(
                    secondBottom.x, secondBottom.y, secondBottom.x, secondBottom.y + blurRadius,
                    0, color,
                    LinearGradient.TileMode.CLAMP
            );
        } else {
            // A fresh null array leaves every band to the paint's solid color.
            gradients = new Shader[4];
        }
        // left
        final Path left = new Path();

        // The left band joins outer top-left, inner top-left, inner bottom-left and outer
        // bottom-left.
        left.moveTo(first.x, first.y);
        left.lineTo(second.x, second.y);
        final PointF leftSecondRight = new PointF(second.x, secondBottom.y);
        final PointF leftFirstRight = new PointF(first.x, firstBottom.y);

        left.lineTo(leftSecondRight.x, leftSecondRight.y);
        left.lineTo(leftFirstRight.x, leftFirstRight.y);
        left.close();

        // top
        final Path top = new Path();
        top.moveTo(first.x, first.y);
        top.lineTo(firstRight.x, firstRight.y);
        top.lineTo(secondRight.x, secondRight.y);
        top.lineTo(second.x, second.y);
        top.close();

        // right
        final Path right = new Path();

        right.moveTo(firstRight.x, firstRight.y);
        right.lineTo(firstBottom.x, firstBottom.y);
        right.lineTo(secondBottom.x, secondBottom.y);
        right.lineTo(secondRight.x, secondRight.y);
        right.close();


        // bottom
        final Path bottom = new Path();

        bottom.moveTo(leftFirstRight.x, leftFirstRight.y);
        bottom.lineTo(firstBottom.x, firstBottom.y);
        bottom.lineTo(secondBottom.x, secondBottom.y);
        bottom.lineTo(leftSecondRight.x, leftSecondRight.y);
        bottom.close();

        this.paths[0] = left;
        this.paths[1] = top;
        this.paths[2] = right;
        this.paths[3] = bottom;

        // Rebuilt on each onPrepare; its color is what shows wherever the shader is null.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Do nothing.
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        // Do nothing.
    }

    /**
     * Writes into the shared shadowData before the base call, so shadowData must already be set.
     */
    @Override
    public void setSize(int width, int height) {
        shadowData.setSizeX(width);
        shadowData.setSizeY(height);
        super.setSize(width, height);
    }

    public void setShadowData(BoxShadowOptions shadowData) {
        this.shadowData = shadowData;
    }
}
