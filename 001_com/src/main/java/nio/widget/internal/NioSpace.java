/*
 * A placeholder view that keeps its layout space but draws nothing: the constructor turns VISIBLE
 * into INVISIBLE, draw is empty, and measuring uses the suggested minimum and the parent's spec.
 */
package nio.widget.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** 空白区域，占位使用，不绘制任何内容 */
public class NioSpace extends View {
    public NioSpace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // INVISIBLE still takes part in layout, unlike GONE; a GONE visibility set in XML is left
        // unchanged.
        if (getVisibility() == VISIBLE) setVisibility(INVISIBLE);
    }

    /**
     * Unlike View.getDefaultSize, AT_MOST yields the smaller of the minimum and the limit rather
     * than the whole limit; e.g. a minimum of 0 with AT_MOST 300 gives 0, while EXACTLY 300 gives
     * 300.
     */
    private static int getDefaultSize2(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @SuppressLint("MissingSuperCall")
    @Override public void draw(Canvas canvas) { }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                getDefaultSize2(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize2(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public NioSpace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NioSpace(Context context) {
        this(context, null);
    }
}
