/*
 * Draws a filled rounded rectangle in one colour, used as a constellation legend swatch.
 */
package com.tencent.wecarnavi.mainui.fragment.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 卫星图表
 */

public class SatelliteIcon extends View {
    private Paint fillPaint;
    private Paint strokePaint;

    public SatelliteIcon(Context context) {
        this(context, null);
    }

    public SatelliteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        strokePaint.setAntiAlias(true);

    }

    /**
     * Expects a resolved colour int, not a resource id. postInvalidate queues the redraw, so this
     * may be called off the UI thread.
     */
    public void setColor(int color) {
        fillPaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A corner radius of half the height makes the short ends fully round, and a square view
        // draws as a circle.
        int radius = height / 2;
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
