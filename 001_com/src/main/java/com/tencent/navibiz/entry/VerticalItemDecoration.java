/*
 * Puts a gap above each item of a vertical RecyclerView, and optionally above the first; the
 * fields have no constructor, so spacing is 0 and includeFirst is false until the caller sets
 * them.
 */
package com.tencent.navibiz.entry;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    // 间距大小
    public int spacing;

    // 是否在第一个item上方添加间距
    public boolean includeFirst;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 计算当前item在列表中的位置
        int position = parent.getChildAdapterPosition(view);

        // 如果是第一个项，且不需要在第一个项前添加间距，直接返回
        if (position == 0 && !includeFirst) {
            return;
        }

        // 在每个item的上方添加间距
        outRect.top = spacing;
    }
}
