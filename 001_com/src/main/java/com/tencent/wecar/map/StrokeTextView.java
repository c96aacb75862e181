/*
 * Draws text with an outline: onDraw paints the stored text eight times with a separate paint,
 * shifted by strokeWidth pixels toward each neighbouring position, and then lets TextView draw the
 * normal text on top. setText keeps the String that onDraw uses, and onMeasure widens the view by
 * strokeWidth so the shifted copies have room. The outline is drawn only while strokeWidth is
 * between 1 and 3.
 */
package com.tencent.wecar.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.R;

public class StrokeTextView extends TextView {
    private String text;
    private int strokeWidth = 1;
    private Paint paint;
    private float bottomOffset;
    private float textHeight;

    public StrokeTextView(Context context) {
        super(context);
        initPaint();
    }

    public StrokeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrokeTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The paint copies the text size here; onDraw copies it again before drawing, so later
     * setTextSize calls also change the outline size. The baseline offset and text height come
     * from these font metrics.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());
        paint.setColor(getResources().getColor(R.color.sdk_font_paint_color));
        Paint.FontMetrics fm = paint.getFontMetrics();
        bottomOffset = fm.bottom;
        textHeight = fm.bottom - fm.top;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (strokeWidth > 0 && strokeWidth < 4) {
            paint.setTextSize(getTextSize());
            Paint.FontMetrics fm = paint.getFontMetrics();
            bottomOffset = fm.bottom;
            textHeight = fm.bottom - fm.top;
            // Baseline is paddingTop minus the font's top metric: with top -20 and bottom 5,
            // textHeight is 25 and the baseline sits 20 px below the top padding.
            float baselineY = getPaddingTop() + textHeight - bottomOffset;
            float x = getCompoundPaddingLeft() + getLayout().getLineLeft(0);
            // The eight calls cover up, down, right, the two right corners, left and the two left
            // corners, each one strokeWidth away.
            canvas.drawText(text, x, baselineY - strokeWidth, paint);
            canvas.drawText(text, x, baselineY + strokeWidth, paint);
            canvas.drawText(text, x + strokeWidth, baselineY, paint);
            canvas.drawText(text, x + strokeWidth, baselineY + strokeWidth, paint);
            canvas.drawText(text, x + strokeWidth, baselineY - strokeWidth, paint);
            canvas.drawText(text, x - strokeWidth, baselineY, paint);
            canvas.drawText(text, x - strokeWidth, baselineY + strokeWidth, paint);
            canvas.drawText(text, x - strokeWidth, baselineY - strokeWidth, paint);
        }
        // TextView draws after the copies, so its normal text covers the centre and only the
        // shifted edges show as an outline.
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Keeps a plain String copy for onDraw's drawText calls. A null text is kept as empty.
        this.text = text == null ? "" : text.toString();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(strokeWidth>0 && strokeWidth<4){
            // Only the width grows, by strokeWidth; the height is left as TextView measured it.
            setMeasuredDimension(getMeasuredWidth() + strokeWidth, getMeasuredHeight());
        }
    }
}
