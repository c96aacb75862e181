/*
 * Lets children of a RelativeLayout be sized by percentages through the androidx
 * PercentLayoutHelper. generateLayoutParams builds params that read the percent values from the
 * child's XML attributes. onMeasure lets the helper rewrite each child's params from those
 * percentages before the normal measure. onLayout hands back the original params afterwards. The
 * helper is bound to this layout and holds the saved params between the two calls.
 */
package com.tencent.taes.account.dialog.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.percentlayout.widget.PercentLayoutHelper;

@Keep
public class PercentRelativeLayout extends RelativeLayout {
    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    /**
     * Carries the percent info parsed for one child, which the helper reads through
     * getPercentLayoutInfo during measure and restore.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Parsed once, when the params are built from XML; params made any other way never set
            // this field.
            this.percentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return this.percentLayoutInfo;
        }

        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // Width and height are read through the helper rather than RelativeLayout's own
            // handling, so a child can rely on percent attributes for its size.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Must run after super.onLayout, so that children are placed with the adjusted sizes and
        // then reset to their XML values before the next measure pass.
        this.mHelper.restoreOriginalParams();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Has to come before super.onMeasure so the RelativeLayout measures the percent-derived
        // sizes rather than the raw XML ones.
        this.mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure again when the helper had to adjust children that were measured too small
        if (this.mHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public PercentRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentRelativeLayout.LayoutParams(getContext(), attrs);
    }
}
