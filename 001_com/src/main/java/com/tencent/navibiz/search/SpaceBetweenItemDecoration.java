/*
 * Sets left and bottom offsets so items in a RecyclerView grid row are spread across the parent
 * width. Each item gets bottomSpace below it, and column 0 gets edgeSpace on the left. Later
 * columns get edgeSpace plus the per-gap spacing times the column index, minus one. The right
 * offset is never set.
 */
package com.tencent.navibiz.search;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.display.DisplayUtil;

/**
 * 均分item之间的空隙
 */
public class SpaceBetweenItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 父容器的总宽度
     */
    public int totalWidth;

    public int itemWidth;

    /**
     * 行容纳个数
     */
    public int spanCount;

    public int edgeSpace;

    public int bottomSpace;

    public SpaceBetweenItemDecoration(
            Context context, int totalWidth, int spanCount, int itemWidth) {
        this(context, totalWidth, spanCount, itemWidth, 0, 0);
    }

    public SpaceBetweenItemDecoration(
            Context context,
            int totalWidth,
            int spanCount,
            int itemWidth,
            int paddingHor,
            int paddingBottom) {

        this.context = context;
        this.totalWidth = totalWidth;
        this.itemWidth = itemWidth;
        this.spanCount = spanCount;
        this.edgeSpace = paddingHor;
        this.bottomSpace = paddingBottom;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // The first item is always in column 0, so it gets the left edge space and the bottom space.
        if (pos == 0) {
            outRect.left = edgeSpace;
            outRect.bottom = bottomSpace;
            return;
        }

        outRect.bottom = bottomSpace;

        // With one column the gap formula would divide by spanCount - 1 = 0, and pos % spanCount
        // would fail for zero, so each item just takes the edge space.
        if (spanCount <= 1) {
            outRect.left = edgeSpace;
            return;
        }

        int column = pos % spanCount;
        // Spare width per cell; for example totalWidth 1000, spanCount 4 and itemWidth 200 give
        // 50.
        int itemGap = (totalWidth / spanCount) - itemWidth;
        // Integer division happens before the conversion to float, so any fraction is dropped;
        // with itemGap 50 and edgeSpace 10, (50 - 20) / 3 gives 10.
        float gap = (itemGap - edgeSpace * 2) / (spanCount - 1);
        // Column 2 in the example gets dipToPxRounded(10 + 10 * 2 - 1), that is
        // dipToPxRounded(29); column 0 uses edgeSpace without that conversion.
        if (column == 0) {
            outRect.left = edgeSpace;
        } else {
            // 按列累加间距，并减去1
            outRect.left = DisplayUtil.dipToPxRounded(context, edgeSpace + gap * column - 1);
        }
    }
}
