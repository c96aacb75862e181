/*
 * Draws text with an outline by keeping a second, hidden TextView whose paint uses stroke style,
 * and drawing it under this view's normal filled text. Each layout-related call (measure, layout,
 * layout params, text size) is passed on to the hidden view so both glyph runs line up. Text
 * reaches the hidden view during onMeasure, or at once through updateText. The outline color is
 * set with updateStyle and the outline width with setTypeface(tf, strokeWidth).
 */
package com.tencent.navicommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.navicommon.utils.FontUtils;

import theme.ThemeUpdateListener;

/**
 * 带描边的TextView
 */
public class StrokeTextView extends AppCompatTextView implements ThemeUpdateListener {
    /**
     * Never added to a parent; it is measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    private TextView mBackgroundText = null;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attrs and style, so it takes its initial text, size and gravity from
        // the same XML. It is assigned only after the super constructor returns.
        mBackgroundText = new TextView(context, attrs, defStyle);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public void init() {
        Paint tp = mBackgroundText.getPaint();
        // Fixed 4 px outline; setTypeface(tf, strokeWidth) can replace it later.
        tp.setStrokeWidth(4);
        tp.setStyle(Paint.Style.STROKE);
        tp.setTextSize(getTextSize());
        tp.setStrokeJoin(Paint.Join.ROUND);
        mBackgroundText.setGravity(getGravity());
        Typeface tf = FontUtils.getAppFont(false);
        mBackgroundText.setTypeface(tf);
        mBackgroundText.setIncludeFontPadding(false);

        setTypeface(tf);
        setIncludeFontPadding(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first, so the fill text covers its inner half and only the outer
        // rim of the stroke shows.
        mBackgroundText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mBackgroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence str = mBackgroundText.getText();
        // Text is synced lazily here. After setText("abc"), the relayout that follows copies "abc"
        // into the outline view and posts a redraw.
        if (str == null || !str.equals(getText())) {
            mBackgroundText.setText(getText());
            postInvalidate();
        }
        mBackgroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onThemeUpdate() {
        invalidate();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mBackgroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Null check, because a call that arrives while the super constructor is still running
        // sees the field before it is assigned.
        if (mBackgroundText != null) {
            mBackgroundText.setTextSize(unit, size);
        }
    }

    /**
     * Repeats init with a caller-chosen typeface and stroke width; the text size is read from this
     * view at call time.
     */
    public void setTypeface(Typeface tf, float strokeWidth) {
        Paint tp = mBackgroundText.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        tp.setTextSize(getTextSize());
        tp.setStrokeJoin(Paint.Join.ROUND);
        mBackgroundText.setGravity(getGravity());

        mBackgroundText.setTypeface(tf);
        mBackgroundText.setIncludeFontPadding(false);
        setTypeface(tf);
        setIncludeFontPadding(false);
    }

    /**
     * Changes only the outline color; the fill color stays whatever setTextColor gave this view.
     */
    public void updateStyle(int color) {
        mBackgroundText.setTextColor(color);
        invalidate();
    }

    /**
     * Sets both views directly, so the outline does not wait for the next measure pass to match.
     */
    public void updateText(String text) {
        setText(text);
        mBackgroundText.setText(text);
    }
}
