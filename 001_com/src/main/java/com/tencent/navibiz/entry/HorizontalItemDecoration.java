/*
 * Puts a fixed left gap before each item of a horizontal RecyclerView, with switches to leave out
 * the first or the last item.
 */
package com.tencent.navibiz.entry;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public boolean includeFirst;
    public boolean includeLast;

    public HorizontalItemDecoration(int spacing, boolean includeFirst, boolean includeLast) {
        this.spacing = spacing;
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (!includeFirst && position == 0) {
            return;
        }
        // The adapter must be set. With three items and both switches false, only item 1 gets a
        // gap, so space appears only between items 0 and 1.
        if (!includeLast && position == parent.getAdapter().getItemCount() - 1) {
            return;
        }

        outRect.left = spacing;
    }
}
