/*
 * Draws a filled circle with a white one-pixel outline; the fill color comes from setColor, which
 * can be called at any time and requests a redraw through postInvalidate.
 */
package com.tencent.wecarnavi.mainui.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Satellite Icon
 */
public class SatelliteIcon extends View {

    private Paint strokePaint;
    private Paint fillPaint = new Paint();

    public SatelliteIcon(Context context) {
        this(context, null);
    }

    public SatelliteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        strokePaint.setAntiAlias(true);
    }

    public void setColor(int fillColor) {
        fillPaint.setColor(fillColor);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the height alone and the circle is centered at (radius, radius),
        // so a view wider than tall leaves its right side empty; radius - 1 keeps the outline
        // inside the bounds.
        int radius = getHeight() / 2;
        canvas.drawCircle(radius, radius, radius - 1, fillPaint);
        canvas.drawCircle(radius, radius, radius - 1, strokePaint);
    }
}
