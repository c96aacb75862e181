/*
 * Adds a fixed left gap before every member item except the first, so adjacent items in the list
 * are spaced apart.
 */
package com.tencent.wecarnavi.im.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MemberItemDecoration  extends RecyclerView.ItemDecoration {
    public final int spacing;

    public MemberItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap. A view with no adapter position (-1) also fails this check and
        // keeps a zero offset.
        if (childPosition > 0) {
            outRect.left = spacing;
        }
    }
}
