/*
 * Sets the spacing between cells of a grid list. Each cell gets half the spacing on every side it
 * shares with a neighbour, so two adjacent cells together make one full gap. The outer edges of
 * the first and last columns and rows get none.
 */
package com.tencent.navibiz.userfeedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;

public class UserFeedbackDetailListDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    public UserFeedbackDetailListDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 3: position 7 gives column 1 and row 2, so it gets half the
        // spacing on both its left and right.
        int column = position % spanCount;
        int row = (position - column) / 3;
        TLog.d("decoration getItemOffsets", "position: " + parent.getAdapter().getItemCount());
        // maxRow is the index of the last row. With 9 items it is 2, so that row gets top space
        // only.
        int maxRow = (parent.getAdapter().getItemCount() - 1) / 3;
        if (column == 0) {
            outRect.right = spacing / 2;
        } else if (column == spanCount - 1) {
            outRect.left = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        // With a single row, row 0 is also maxRow and this first branch wins, giving bottom space
        // only.
        if (row == 0) {
            outRect.bottom = spacing / 2;
        } else if (row == maxRow) {
            outRect.top = spacing / 2;
        } else {
            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;
        }
    }
}
