/*
 * A ConstraintLayout that clips its children to a rounded rectangle; the corner radius is given in
 * dp and converted to pixels each time it draws.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class CommuteItemConstraintLayout extends ConstraintLayout {

    public int radius = 0;

    public CommuteItemConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public CommuteItemConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommuteItemConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clipping is done in dispatchDraw, which draws only the children, so the layout's own
        // background is not clipped; a radius of 0 clips to the plain bounds.
        Path path = new Path();
        RectF rectF = new RectF();
        rectF.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, dpToPx(getContext(), radius), dpToPx(getContext(), radius), Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    public final int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 5 dp at density 2.75 is 13.75 + 0.5, which becomes 14.
        return (int) (dp * density + 0.5f);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
