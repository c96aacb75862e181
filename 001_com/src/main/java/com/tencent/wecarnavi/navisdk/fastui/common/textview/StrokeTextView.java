package com.tencent.wecarnavi.navisdk.fastui.common.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * stroke text view
 *
 */
public class StrokeTextView extends TextView {

    /** stroke width. */
    private int strokeWidth = 1;

    /** paint to draw. */
    private Paint paint;

    /** text to draw. */
    private String text;

    /** descent of textview.(not include padding) */
    private float descent;

    /** height of textview.(not include padding) */
    private float lineHeight;

    /**
     * construct function.
     *
     * @param context context
     */
    public StrokeTextView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * construct function.
     *
     * @param context context
     * @param attrs attribute set
     */
    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * construct function.
     *
     * @param context context
     * @param attrs attribute set
     * @param defStyle default style
     */
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * init to draw.
     */
    private void initPaint() {
        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);
        // Text size is read here and refreshed in onDraw, so a later setTextSize call reaches this
        // paint.
        paint.setTextSize(this.getTextSize());
        paint.setColor(ViewUtils.getInstance().getColor(ResourceIds.ColorRes.sdk_font_paint_color));

        // get font bounds
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The font's bottom and top give descent and lineHeight, e.g. top -20 and bottom 5 give
        // lineHeight 25.
        descent = metrics.bottom;
        lineHeight = metrics.bottom - metrics.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Only widths 1 to 3 draw the outline; any other value skips it and the view measures as a
        // plain TextView.
        if (strokeWidth > 0 && strokeWidth < 4 && getLayout() != null) {
            Layout layout = getLayout();
            paint.setTextSize(this.getTextSize());
            for (int i = 0; i < layout.getLineCount(); i++) {
                // base x/y at baseline
                float baseY = getBaseline() - layout.getLineBaseline(0) + layout.getLineBaseline(i);
                float baseX = getCompoundPaddingLeft() + layout.getLineLeft(i);
                String text = layout.getText().subSequence(layout.getLineStart(i),
                        layout.getLineVisibleEnd(i)).toString();

                // Eight offset copies around the baseline form the outline, and super.onDraw then
                // draws the normal text on top of it.
                canvas.drawText(text, baseX, baseY - strokeWidth, paint);
                canvas.drawText(text, baseX, baseY + strokeWidth, paint);
                canvas.drawText(text, baseX + strokeWidth, baseY, paint);
                canvas.drawText(text, baseX + strokeWidth, baseY + strokeWidth, paint);
                canvas.drawText(text, baseX + strokeWidth, baseY - strokeWidth, paint);
                canvas.drawText(text, baseX - strokeWidth, baseY, paint);
                canvas.drawText(text, baseX - strokeWidth, baseY + strokeWidth, paint);
                canvas.drawText(text, baseX - strokeWidth, baseY - strokeWidth, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Keeps a plain copy for the outline draws; spans are not applied to the outline. setText
        // can run during the super constructor, before initPaint sets up the paint.
        this.text = text == null ? "" : text.toString();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (strokeWidth > 0 && strokeWidth < 4) {
            // modify view size
            setMeasuredDimension(getMeasuredWidth() + strokeWidth, getMeasuredHeight());
        }
    }
}
