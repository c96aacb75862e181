/*
 * Adds a vertical gap between the items of a grid RecyclerView, with none for position 0.
 */
package com.tencent.navibiz.preference;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PreferenceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used as the divisor of a modulo, so it must be nonzero.
     */
    public int spanCount;

    public int spacing;

    public PreferenceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Falls back to the layout position when the adapter position is unknown, such as while
        // adapter changes are pending.
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
        }
        if (position == 0) {
            return;
        }

        // Items where position % spanCount is 1 get a bottom offset and all others get a top
        // offset, each spacing * 3 / 8. With spacing 16 and spanCount 2, positions 1, 3 and 5 get
        // a bottom offset of 6, and positions 2, 4 and 6 get a top offset of 6.
        if (position % spanCount == 1) {
            outRect.bottom = spacing * 3 / 8;
        } else {
            outRect.top = spacing * 3 / 8;
        }
    }
}
