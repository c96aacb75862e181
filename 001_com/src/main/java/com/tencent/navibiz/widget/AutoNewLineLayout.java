/*
 * Lays children out left to right and wraps to a new row when the next child would cross the right
 * padding edge. onMeasure measures each visible child with its margins, sums the row heights and
 * keeps the widest row, which sets the size under wrap_content. onLayout repeats the same walk to
 * place the children. Both must therefore apply the same spacing and wrap rule, or rows would land
 * differently from the measured size. Gap sizes come from XML attributes and default to 0. Every
 * child must carry MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navibiz.R;

public class AutoNewLineLayout extends ViewGroup {
    /**
     * 每个子View之间的水平间距，如果不设置的话，默认是0
     */
    public float horizontalSpacing = 0;

    /**
     * 每个子View之间的垂直间距，如果不设置的话，默认是0
     */
    public float verticalSpacing = 0;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes missing from the XML fall back to 0 px through the getDimension defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoNewLineLayout);

        horizontalSpacing = ta.getDimension(R.styleable.AutoNewLineLayout_horizontalSpace, 0);
        verticalSpacing = ta.getDimension(R.styleable.AutoNewLineLayout_vertivalSpace, 0);

        ta.recycle();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Margin params are required because onMeasure and onLayout cast every child's params to
        // MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test matches onMeasure's. A child moves down when paddingLeft, plus the row so
        // far with its gaps, plus the child's margin box, plus paddingRight exceeds this width.
        // When onMeasure chose a wrap_content width, every row still fits, because that width is
        // the widest row plus padding.
        final int width = r - l;

        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        final int childCount = getChildCount();

        int maxHeightInRow = 0;

        for (int index = 0, columnId = 0; index < childCount; index++) {
            final View child = getChildAt(index);

            if (child.getVisibility() != GONE) {
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int childW = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
                int childH = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;

                if (xPos + childW + getPaddingRight() > width) {// 换行
                    xPos = getPaddingLeft();
                    // The float spacing is added and the compound assignment truncates the sum
                    // back to int, the same as totalHeight in onMeasure.
                    yPos += maxHeightInRow + verticalSpacing;

                    columnId = 0;
                    maxHeightInRow = 0;
                }

                child.layout(xPos + lp.leftMargin, yPos + lp.topMargin,
                        xPos + lp.leftMargin + child.getMeasuredWidth(),
                        yPos + lp.topMargin + child.getMeasuredHeight());

                xPos += childW;
                // columnId counts the visible children in the current row. This test is therefore
                // true only for the final child when all children share one row. Every other child
                // adds the gap, which becomes the space before the next child.
                if (columnId != childCount - 1) {// 更新起始位置
                    xPos += horizontalSpacing;
                }

                maxHeightInRow = Math.max(maxHeightInRow, childH);
                columnId++;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();

        int rowWidth = 0; // 当前行的宽度
        int rowHeight = 0; // 一行的高度
        int totalWidth = 0; // AutoNewLineLayout的总宽度，为所有行的最大宽度
        int totalHeight = 0; // AutoNewLineLayout的总高度，为所有行的高度之和

        int columnId = 0; // 每行的起始子View的序号：即每行的第几个View

        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);

            if (child.getVisibility() == GONE) {
                // A gone last child still has to close the open row, because continue skips the
                // usual close-out at the end of the loop.
                if (index == childCount - 1) {
                    totalHeight += rowHeight;
                    totalWidth = Math.max(totalWidth, rowWidth);
                }

                continue;
            }

            // measure
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // The gap is counted only before a child that is not first in its row.
            float horizontalSpacing = (columnId > 0) ? this.horizontalSpacing : 0;

            // Example: available width 300 (320 minus 10 + 10 padding), gap 8, vertical gap 6, and
            // three children 120 wide and 40 tall with no margins. The second child fits at 248.
            // The third would need 376, so it wraps. The widest row is 248 and the height ends at
            // 40 + 6 + 40 = 86.
            if (rowWidth + horizontalSpacing + childWidth > widthSize -
                    getPaddingLeft() - getPaddingRight()) {// 需要换行

                totalWidth = Math.max(totalWidth, rowWidth);
                totalHeight += rowHeight + verticalSpacing;

                // reset
                rowWidth = childWidth;
                rowHeight = childHeight;

                columnId = 0;
            } else {// 不需换行
                rowWidth += horizontalSpacing + childWidth;
                rowHeight = Math.max(rowHeight, childHeight);
            }

            // Closes the last row, but only when the last child is visible; the gone case is
            // handled above.
            if (index == childCount - 1) {// 最后一个child
                totalWidth = Math.max(rowWidth, totalWidth);
                totalHeight += rowHeight;
            }
            columnId++;
        }

        // wrap_content
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize :
                totalWidth + getPaddingLeft() + getPaddingRight();
        // Any mode other than EXACTLY, including AT_MOST, takes the content size plus padding.
        // With no visible children that is just the padding.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize :
                totalHeight + getPaddingTop() + getPaddingBottom();

        // measureDimension
        setMeasuredDimension(width, height);
    }

}
