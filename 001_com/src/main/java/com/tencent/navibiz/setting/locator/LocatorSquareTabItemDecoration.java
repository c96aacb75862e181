/*
 * Adds vertical spacing to a RecyclerView list: a top gap above the first item, a fixed gap under
 * each item, and a separate gap under the last item. The pixel sizes are read once per instance
 * from dimension resources.
 */
package com.tencent.navibiz.setting.locator;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import app.util.AppUtils2;

public class LocatorSquareTabItemDecoration extends RecyclerView.ItemDecoration {

    public int topOffset;
    public int lastBottomOffset;
    public int itemBottomOffset;

    {
        // If no app context is available, all three offsets stay 0 and the decoration adds no
        // spacing.
        if (AppUtils2.getAppContext() != null) {
            topOffset = AppUtils2.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_32);
            lastBottomOffset = AppUtils2.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_32);
            itemBottomOffset = AppUtils2.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_44);
        }
    }

    /**
     * Example: with 3 items, position 0 gets top=topOffset and bottom=itemBottomOffset, position 1
     * gets only itemBottomOffset, and position 2 gets lastBottomOffset. A single item gets both
     * topOffset and lastBottomOffset. A view with no adapter position (-1) takes itemBottomOffset
     * unless the count is 0.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPos = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (itemPos == 0) {
            outRect.top = topOffset;
        }
        if (itemPos == (itemCount - 1)) {
            outRect.bottom = lastBottomOffset;
        } else {
            outRect.bottom = itemBottomOffset;
        }
    }
}
