/*
 * Draws a thin vertical line at the right edge of each visible item except the last. The line is
 * drawn in the highlight color at 16 percent of that color's alpha.
 */
package com.tencent.navibiz.route.comparison;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;

public class RouteComparisonItemDivider extends RecyclerView.ItemDecoration {

    public final Paint mPaint = new Paint();
    public final float mDividerWidth = ResourceUtils2.getDimenPx(R.dimen.dp_1);

    public RouteComparisonItemDivider() {
        int dividerColor = ResourceUtils2.getColor(R.color.shape_main_highlight);

        float alpha = 0.16f;
        // Only the alpha is scaled: an opaque color with alpha 255 becomes (int) (255 * 0.16) =
        // 40.
        mPaint.setColor(Color.argb((int) (Color.alpha(dividerColor) * alpha), Color.red(dividerColor),
                Color.green(dividerColor), Color.blue(dividerColor)));
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        // Stopping at count - 1 leaves no line after the last attached child. Drawing in
        // onDrawOver puts the lines above the item content. Positions come from the attached
        // children, so the lines move with scrolling.
        for (int index = 0; index < count - 1; index++) {
            View child = parent.getChildAt(index);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerWidth, child.getBottom(), mPaint);
        }
    }
}
