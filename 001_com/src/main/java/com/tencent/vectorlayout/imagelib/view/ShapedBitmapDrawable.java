/*
 * Paints a bitmap, through the paint's shader, in one of the TXImageView shapes. onBoundsChange
 * must run before draw. It sizes the shader matrix so the bitmap stretches to the view, records
 * the view size, and computes the rectangle in bounds that draw fills. The caller sets the public
 * fields directly. paint must already carry a shader, shaderMatrix and bounds must be non-null,
 * and shape must be set, because both methods use them without checks.
 */
package com.tencent.vectorlayout.imagelib.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ShapedBitmapDrawable extends Drawable {
    public Paint                 paint;
    public Bitmap                bitmap;
    public Matrix                shaderMatrix;
    public int                   bitmapWidth;
    public int                   bitmapHeight;
    public int                   viewWidth;
    public int                   viewHeight;
    public RectF                 bounds;
    public int                   roundRadius;
    public float                 cornerRadiusValue;
    public TXImageView.TXImageShape shape;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void draw(Canvas canvas) {

        // Default and Circle draw the same centred square from onBoundsChange, with roundRadius as
        // the corner radius.
        switch (shape) {
            case Default:
                canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);
                break;

            case Circle:
                canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);
                break;

            // Builds a shape rounded only on the right. A square as wide as the view is tall, with
            // radius viewHeight / 2, forms the right cap. A plain rectangle from the left edge to
            // that square's centre covers the rest. Example: bounds 0..200 by 0..50 gives a
            // rounded rect at 150..200 with radius 25 and a plain rect at 0..175. The integer
            // halving turns a height of 51 into 25.
            case ROUND_RIGHT:
                RectF rightRectF = new RectF();
                rightRectF.set(bounds.right - viewHeight, bounds.top, bounds.right, bounds.bottom);
                canvas.drawRoundRect(rightRectF, viewHeight / 2, viewHeight / 2, paint);
                RectF leftRectF = new RectF();
                leftRectF.set(bounds.left, bounds.top, bounds.right - viewHeight / 2, bounds.bottom);
                canvas.drawRect(leftRectF, paint);
                break;

            case ROUND_CORNER:
                canvas.drawRoundRect(bounds, cornerRadiusValue, cornerRadiusValue, paint);
                break;
        }
    }

    /**
     * Reports the bitmap's own size, not the size it is drawn at.
     */
    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    /**
     * Shaped corners leave transparent pixels, so the drawable cannot report itself as opaque.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Stored for draw, where ROUND_RIGHT sizes its cap from viewHeight.
        viewWidth = bounds.width();
        viewHeight = bounds.height();

        // Reset first so scales from earlier bounds changes do not pile up. Example: a 100x50
        // bitmap in 200x200 bounds scales by 2 and 4, stretching without keeping the aspect ratio.
        // The translate runs after the scale so the offset is in view pixels.
        shaderMatrix.reset();
        shaderMatrix.postScale((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
        shaderMatrix.postTranslate(bounds.left, bounds.top);
        paint.getShader().setLocalMatrix(shaderMatrix);

        switch (shape) {
            case Default:
                // The largest centred square fits the bounds. Example: 300x200 bounds at origin
                // give roundRadius 200 and a rect of 50,0,250,200. Odd differences lose half a
                // pixel to integer division.
                roundRadius = Math.min(viewWidth, viewHeight);
                this.bounds.set(bounds.left + (viewWidth - roundRadius) / 2, bounds.top + (viewHeight - roundRadius) / 2,
                        bounds.left + (viewWidth + roundRadius) / 2, bounds.top + (viewHeight + roundRadius) / 2);
                break;
            case Circle:
                roundRadius = Math.min(viewWidth, viewHeight);
                this.bounds.set(bounds.left + (viewWidth - roundRadius) / 2, bounds.top + (viewHeight - roundRadius) / 2,
                        bounds.left + (viewWidth + roundRadius) / 2, bounds.top + (viewHeight + roundRadius) / 2);
                break;
            // ROUND_CORNER and ROUND_RIGHT use the full bounds, shifted to the bounds' origin.
            case ROUND_CORNER:
                this.bounds.set(bounds.left, bounds.top, bounds.left + viewWidth, bounds.top + viewHeight);
                break;
            case ROUND_RIGHT:
                this.bounds.set(bounds.left, bounds.top, bounds.left + viewWidth, bounds.top + viewHeight);
                break;
        }
    }
}
