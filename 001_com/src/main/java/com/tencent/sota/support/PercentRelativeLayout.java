/*
 * Lays out children like a RelativeLayout while letting each child size itself as a percentage of
 * this layout, with the percentage math done by PercentLayoutHelper. Children declared in XML get
 * PercentLayoutParams, which carry the parsed percentage info. Each measure pass turns percentages
 * into pixel sizes in the children's params, measures, and measures again if the helper asks for
 * it. After layout the declared params are put back, so the next pass starts from the XML values
 * again.
 */
package com.tencent.sota.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.percentlayout.widget.PercentLayoutHelper;

/**
 * 百分比布局。
 */

@Keep
public class PercentRelativeLayout extends RelativeLayout {
    /**
     * Bound to this layout, so it reads and rewrites the layout params of this view's children
     * only.
     */
    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure so that RelativeLayout measures children with the pixel
        // sizes computed from the percentages in these specs.
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A second measure is needed only when the helper reports that a child measured smaller
        // than its content wanted.
        if (mHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Restoring after layout keeps the rewritten pixel sizes from being taken as the child's
        // declared size on the next measure.
        mHelper.restoreOriginalParams();
    }


    @Override
    public PercentLayoutParams generateLayoutParams(AttributeSet attrs) {
        // Without this override, children inflated from XML would get plain RelativeLayout params
        // and their percentage attributes would be ignored.
        return new PercentLayoutParams(getContext(), attrs);
    }

    public static class PercentLayoutParams extends RelativeLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {
        public PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public PercentLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        public void setBaseAttributes(TypedArray a,
                                      int widthAttr, int heightAttr) {
            // Delegating here lets a child leave out layout_width or layout_height when
            // percentages supply the size, instead of failing inflation.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
