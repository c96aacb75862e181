/*
 * Draws an open three-sided outline, made of left, bottom and right edges, with an outer colour
 * around an inner colour. onDraw strokes the same shape twice: first wide in the outer colour,
 * then narrower in the inner colour. Because strokes are centred on the path, a border of
 * borderWidth shows on each side of the inner line. setColors supplies both colours and redraws.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;

import app.display.DisplayUtil;

import app.navi.adapter.NaviInitializer;

public class ScaleStaffView extends View {

    public int innerColor;
    public int outerColor;
    public int strokeWidth;
    public int borderWidth;
    public int maxDrawWidth;
    public Paint paint;
    public Path path;

    public ScaleStaffView(Context context) {
        this(context, null);
    }

    public ScaleStaffView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleStaffView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        path = new Path();
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dp_2);
        borderWidth = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        // Drawing is skipped whenever the view is wider than an eighth of the screen width, for
        // example 240px on a 1920px-wide screen.
        maxDrawWidth = (int) (DisplayUtil.getScreenWidth(NaviInitializer.getAppContext()) * 0.125);
    }

    public void setColors(int innerColor, int outerColor) {
        this.innerColor = innerColor;
        this.outerColor = outerColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(strokeWidth + borderWidth * 2);
        paint.setColor(outerColor);
        path.reset();
        path.moveTo(0, 0);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth > maxDrawWidth) {
            return;
        }
        path.lineTo(0, viewHeight);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(viewWidth, 0);
        canvas.drawPath(path, paint);

        paint.setColor(innerColor);
        paint.setStrokeWidth(strokeWidth);
        path.reset();
        // Starting the inner path borderWidth below the top leaves the outer stroke visible as a
        // cap over the top ends of both vertical lines.
        path.moveTo(0, borderWidth);
        path.lineTo(0, viewHeight);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(viewWidth, borderWidth);
        canvas.drawPath(path, paint);
    }
}
