/*
 * Adds horizontal gaps around tab items: every item gets spacing on its right, and every item
 * except position 0 also gets spacing on its left.
 */
package com.tencent.navibiz.precise;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DestPoiTabItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size in pixels; it stays zero until set, giving no gap.
     */
    public int spacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // 第一个 Item 不需要添加左边间距
        if (position != 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
