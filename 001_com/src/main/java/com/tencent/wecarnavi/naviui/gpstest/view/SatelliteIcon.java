/*
 * Draws a single filled dot with a thin white outline, used as a colour swatch. setColor changes
 * the fill and schedules a redraw with postInvalidate, so it may be called off the UI thread.
 */
package com.tencent.wecarnavi.naviui.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SatelliteIcon extends View {

    private Paint fillPaint = new Paint();
    private Paint strokePaint;

    public SatelliteIcon(Context context) {
        this(context, null);
    }

    public SatelliteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
        strokePaint.setAntiAlias(true);
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both the centre and the radius come from the height, so the dot is a full circle only
        // when the view is at least as wide as it is tall. The radius is one pixel short so the
        // outline stays inside the bounds.
        int halfWidth = getHeight() / 2;

        canvas.drawCircle(halfWidth, halfWidth, halfWidth - 1, fillPaint);
        canvas.drawCircle(halfWidth, halfWidth, halfWidth - 1, strokePaint);

    }
}
