/*
 * Draws a thin line under each visible row of a RecyclerView, inset from the left and right edges,
 * over the row content and skipping the last visible row.
 */
package com.tencent.naviusercenter.trajectory.imported;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.R;

import app.skin3.ResourceUtils2;

/**
 * 普通列表Divider
 */
public class ListItemDivider extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();

    public final float dividerHeight = ResourceUtils2.getDimenPx(R.dimen.dp_1);
    public final float leftOffset = ResourceUtils2.getDimenPx(R.dimen.dp_86);
    public final float rightOffset = ResourceUtils2.getDimenPx(R.dimen.dp_30);

    public ListItemDivider() {
        paint.setColor(ResourceUtils2.getColor(R.color.shape_neutral_8));
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        //最后一个不绘制
        int size = parent.getChildCount();
        // Stopping at size - 1 skips the last visible child. Example: with five children, lines go
        // under children 0 to 3; with zero or one child, nothing is drawn.
        for (int i = 0; i < size - 1; i ++) {
            View view = parent.getChildAt(i);

            // The line starts leftOffset from the left, ends rightOffset short of the row's right
            // edge, and spans dividerHeight downward from the row's bottom.
            c.drawRect(leftOffset, view.getBottom(), view.getRight() - rightOffset, view.getBottom() + dividerHeight, paint);
        }
    }
}
