/*
 * Colors and alpha live in two Paint objects, and progress is a float. setColors and setProgress
 * redraw through invalidateSelf, while setAlpha and setColorFilter only change the paints.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.notification;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring of the given width: the background ring in full, and over it the progress ring from
 * the top, clockwise, over progress (0..1) of the circle.
 */
public class ProgressRingDrawable extends Drawable {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float progress;

    public ProgressRingDrawable(float ringWidth, int backgroundColor, int progressColor) {
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(ringWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        setColors(backgroundColor, progressColor);
    }

    public void setColors(int backgroundColor, int progressColor) {
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        invalidateSelf();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centered on the path, so the bounds are inset by half the width to keep
        // the ring inside. For example, 100 px bounds with a 10 px width give a 90 px oval.
        float inset = backgroundPaint.getStrokeWidth() / 2;
        ringBounds.set(getBounds());
        ringBounds.inset(inset, inset);
        canvas.drawOval(ringBounds, backgroundPaint);
        // -90 degrees is the top. The sweep is progress times 360, e.g. 0.25 draws a quarter
        // ending at the right-hand side.
        canvas.drawArc(ringBounds, -90, progress * 360, false, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the anti-aliased ring edges and the empty center are not opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
