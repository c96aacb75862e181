/*
 * Item decoration that adds fixed right and bottom spacing to the first six adapter positions of a
 * list.
 */
package com.tencent.navibiz.setting;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RouteFavorItemDecoration extends RecyclerView.ItemDecoration {
    public final int  spacing;

    public RouteFavorItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Positions 0, 2 and 4 get only right spacing, 1 and 3 get right and bottom, and 5 gets
        // only bottom. Any other position, including RecyclerView.NO_POSITION (-1), gets no offset
        // from this method.
        int itemPosition = parent.getChildAdapterPosition(view);

        if (itemPosition == 0) {
            //item0
            setDividerRight(outRect);

        } else if (itemPosition == 1) {
            //item1
            setDividerBottom(outRect);
            setDividerRight(outRect);
        } else if (itemPosition == 2) {
            //item2
            setDividerRight(outRect);
        } else if (itemPosition == 3) {
            //item3
            setDividerBottom(outRect);
            setDividerRight(outRect);
        } else if (itemPosition == 4) {
            //item4
            setDividerRight(outRect);
        } else if (itemPosition == 5) {
            //item5
            setDividerBottom(outRect);
        }
    }

    private void setDividerBottom(Rect outRect) {
        // Only one side of the rect is written. Any other side keeps the value it had when the
        // RecyclerView passed the rect in.
        outRect.bottom = spacing;
    }

    private void setDividerRight(Rect outRect) {
        outRect.right = spacing;
    }
}
