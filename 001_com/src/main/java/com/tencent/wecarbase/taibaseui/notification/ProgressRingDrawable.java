/*
 * Drawable that paints a full background ring and, over it, an arc whose sweep is proportional to
 * progress, used as a countdown ring. setSize can fix the ring's diameter; otherwise the drawable
 * bounds are used. Each setter calls invalidateSelf so the host view redraws.
 */
package com.tencent.wecarbase.taibaseui.notification;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 倒计时圆环：底环加上按进度画出的弧
 */
public class ProgressRingDrawable extends Drawable {
    private final float ringWidth;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * -1 means no fixed size: draw falls back to the bounds width and height.
     */
    private int width = -1;
    private int height = -1;
    /**
     * Fraction of the full circle to draw; 1 is a complete ring and 0 draws no arc.
     */
    private float progress = 1f;

    public ProgressRingDrawable(float ringWidth, int bgColor, int progressColor) {
        this.ringWidth = ringWidth;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(ringWidth);
        bgPaint.setColor(bgColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        // Round caps give the progress arc rounded ends, so it overshoots its sweep by half the
        // stroke width at each end.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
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
        Rect bounds = getBounds();
        float w = width > 0 ? width : bounds.width();
        float h = height > 0 ? height : bounds.height();
        float half = ringWidth / 2;
        // Strokes are centered on the path, so the oval is inset by half the ring width to keep
        // the outer edge inside the box. Example: 100x100 bounds at 0,0 with ringWidth 10 gives
        // ringRect 5,5 to 95,95, and the stroke spans 0 to 100.
        float left = bounds.exactCenterX() - w / 2 + half;
        float top = bounds.exactCenterY() - h / 2 + half;
        ringRect.set(left, top, left + w - ringWidth, top + h - ringWidth);
        canvas.drawOval(ringRect, bgPaint);
        // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise; progress 0.25 gives a
        // 90 degree arc ending at 3 o'clock.
        canvas.drawArc(ringRect, -90, 360 * progress, false, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
