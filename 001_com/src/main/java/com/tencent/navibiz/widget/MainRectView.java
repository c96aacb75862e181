/*
 * A plain view that draws one rectangle in a fixed color over its normal content, at a position
 * given through setRect.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MainRectView extends View {
    public Rect rect;
    public Paint paint;

    public MainRectView(Context context) {
        super(context);
        initPaint();
    }

    public MainRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MainRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#4D327aff"));
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
    }

    /**
     * Overrides draw rather than onDraw, so the rectangle is painted after the view's own drawing
     * and lies on top of it; nothing extra is drawn until setRect is called.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (rect != null) {
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * Copies the argument, so later changes to the caller's Rect do not move the drawn one until
     * setRect is called again.
     */
    public void setRect(Rect rect) {
        this.rect = new Rect(rect);
        invalidate();
    }
}
