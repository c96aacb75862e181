/*
 * Computes margins for each cell of the five-column category grid so cells line up in rows that
 * restart after each header row. For each call it finds the item's column relative to the nearest
 * header above it. The first column gets the edge margin, inner columns get half the gap on each
 * side, and every non-header cell gets the same top and bottom spacing.
 */
package com.tencent.navibiz.userfeedback;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;

/**
 * 非常简单的ItemDecoration，只有上下左右间距，可自定义
 */
public class UserFeedbackCategoryItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing;
    private int itemSpacing;
    private int edgeSpacing;
    private int spanCount;
    /**
     * A scratch value that each call overwrites; -1 means no header lies above the item.
     */
    private int headerPosition;
    private UserFBCategoryAdapter adapter;

    public UserFeedbackCategoryItemDecoration(int edgeSpacing, int eachSpace, int itemGap, int spanCount, UserFBCategoryAdapter adapter) {
        this.verticalSpacing = itemGap;
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = eachSpace;
        this.adapter = adapter;
        this.headerPosition = -1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (adapter == null) {
            TLog.e("UserFBCategoryItemDecoration", "mAdapter is null");
            return;
        }
        // The nearest preceding header is looked up for each item, so column numbering does not
        // depend on the order getItemOffsets is called in. Headers themselves get no
        // offsets.
        if (adapter.isCategoryAt(position)) {
            headerPosition = position;
        } else {
            int column;
            headerPosition = position - 1;
            // The scan walks upward to the nearest header and stops at -1 when there is none.
            while (headerPosition >= 0 && !adapter.isCategoryAt(headerPosition)) {
                headerPosition--;
            }
            if (headerPosition != -1) {
                // 一定要排除标签的位置
                column = (position - headerPosition - 1) % spanCount;
            } else {
                column = position % spanCount;
            }
            if (column == 0) {
                outRect.left = edgeSpacing;
                outRect.right = itemSpacing / 2;
            } else if (column == spanCount - 1) {
                outRect.left = itemSpacing / 2;
            } else {
                outRect.left = itemSpacing / 2;
                outRect.right = itemSpacing / 2;
            }
            outRect.top = outRect.bottom = verticalSpacing;
        }
    }
}
