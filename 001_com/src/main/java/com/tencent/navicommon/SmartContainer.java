/*
 * Horizontal container that shows child 0, or children 0 and 1, depending on whether they fit the
 * available width, and lays out the rest at zero size. onMeasure measures every non-GONE child and
 * decides visibleCount, which onLayout reads, so layout relies on a measure pass having run first.
 * Children need MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.tencent.navicommon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向排列子view的viewGroup，最多显示前两个放得下的子view
 *
 */
public class SmartContainer extends ViewGroup {

    /**
     * 容器允许的最大子view数量
     */
    private static final int MAX_VISIBLE = 2;

    /**
     * Number of leading child indices that get a real layout: 0, 1 or 2. onMeasure writes it and
     * onLayout reads it.
     */
    private int visibleCount = 0;

    public SmartContainer(Context context) {
        super(context);
    }

    public SmartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 测量每一个子view的宽高，其中margin不计算在内
    private void measureChildrenWithMargins(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Width used is 0, so each child is measured as if it had the whole row to itself.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    /**
     * Default params carry zero margins but are margin-aware, so the casts in onMeasure and
     * onLayout hold.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // 此方法与ViewGroup的实现一致
    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // The cast relies on the generateLayoutParams overrides. Padding, margins and used space
        // are subtracted before the parent spec becomes the child's spec.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
            getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                + widthUsed, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
            getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                + heightUsed, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        // GONE children are skipped, but the index test still counts them, so a GONE child at
        // index 0 uses up one of the visible slots.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Children sit left to right, each top-aligned at paddingTop plus its own top
                // margin; the next left edge advances by the width plus both horizontal margins.
                if (i < visibleCount) {
                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();
                    int left = currentLeft + lp.leftMargin;
                    int top = currentTop + lp.topMargin;
                    int right = left + width;
                    int bottom = top + height;
                    child.layout(left, top, right, bottom);
                    currentLeft += width + lp.leftMargin + lp.rightMargin;
                } else {
                    // Children beyond visibleCount get an empty rectangle at the origin.
                    child.layout(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space left for children after padding; only the first two entries of childWidth are
        // compared against it.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childrenCount = getChildCount();
        visibleCount = 0;
        measureChildrenWithMargins(widthMeasureSpec, heightMeasureSpec);
        int heightSize = 0;
        int[] childWidth = new int[childrenCount];
        for (int i = 0; i < childrenCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Widths include horizontal margins; GONE children keep 0.
                childWidth[i] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }

        // Only indices 0 and 1 are tried, never later children. With widthSize 300 and child
        // widths 120 and 150, the sum 270 fits and both show; if the second were 200, only the
        // first would. A first child wider than 300 hides everything, and no children gives 0.
        if (childrenCount > 0 && childWidth[0] > widthSize) {
            visibleCount = 0;
        } else if (childrenCount >= 2 && (childWidth[0] + childWidth[1]) <= widthSize) {
            visibleCount = 2;
        } else if (childrenCount >= 1) {
            visibleCount = 1;
        }

        // Width covers only the visible children, and height the tallest of them including
        // vertical margins. Both add padding and are then resolved against the parent's specs.
        int measuredWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < visibleCount; i++) {
            measuredWidth += childWidth[i];
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                heightSize = Math.max(heightSize, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        int measuredHeight = heightSize + getPaddingTop() + getPaddingBottom();

        measuredWidth = resolveSize(measuredWidth, widthMeasureSpec);
        measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
