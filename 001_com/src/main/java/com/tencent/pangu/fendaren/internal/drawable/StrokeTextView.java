/*
 * Draws its text twice in onDraw: first in stroke style with the outline colour and width, then
 * filled on top, so the fill covers the inner half of the outline. The colour swap goes through
 * setTextColor, which requests another draw; drawingStroke makes invalidate ignore that request
 * during the outline pass.
 */
package com.tencent.pangu.fendaren.internal.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that draws an outline of the given width and colour around its text.
 */
public class StrokeTextView extends TextView {
    private int strokeWidth = 0;
    private int strokeColor = 0;
    private boolean drawingStroke = false;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeWidthAndColor(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        invalidate();
    }

    /**
     * The colour switch while the outline is drawn must not schedule another draw.
     */
    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 0, the default, skips the outline pass.
        if (strokeWidth > 0) {
            drawingStroke = true;
            // Saved so the fill pass gets back the colour the outline swap replaced.
            int textColor = getCurrentTextColor();
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }
}
