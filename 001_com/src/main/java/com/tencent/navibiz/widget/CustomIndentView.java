/*
 * Fills one quarter of a size-by-size square with a theme colour, then draws a pie slice from the
 * centre of the view with a SRC_OUT transfer mode. The orientation attribute, 1 to 4, picks the
 * filled quarter (top-left, top-right, bottom-right or bottom-left) and the matching start angle,
 * and the angle attribute sets the sweep. With a 90-degree sweep in a view of exactly size by
 * size, the slice covers the quarter circle inside the filled square, so only the corner outside
 * the arc keeps the fill. The fill colour is resolved from colorRes on attach and on each theme
 * update.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.tencent.navibiz.R;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

public class CustomIndentView extends View implements ThemeUpdateListener {
    public int orientation;// 方向
    public int angle;
    public int size;// 尺寸
    public float startAngle;// 扇形区域开始的角度，圆点右边的位置为0°
    public float sweepAngle;// 扇形区域占的角度数
    @ColorRes
    public int colorRes;

    public Paint fillPaint;
    public Paint clearPaint;
    public Path path;
    public RectF ovalRect;
    public RectF arcRect;

    public CustomIndentView(Context context) {
        this(context, null);
    }

    public CustomIndentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomIndentView);
            // Missing attributes give orientation 1, a 90-degree sweep, size 0 and colour -1.
            // Without any attrs, every field stays 0, so none of the orientation branches in
            // initPaints applies.
            orientation = typedArray.getInt(R.styleable.CustomIndentView_custom_indent_view_orientation, 1);
            angle = typedArray.getInt(R.styleable.CustomIndentView_custom_indent_view_angle, 90);
            size = typedArray.getDimensionPixelSize(R.styleable.CustomIndentView_custom_indent_view_size, 0);
            colorRes = typedArray.getResourceId(R.styleable.CustomIndentView_custom_indent_view_color, -1);
            typedArray.recycle();
        }
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);

        path = new Path();
        ovalRect = new RectF();
        arcRect = new RectF();

        // Android arc angles start at the right and grow clockwise, so 180 points left.
        // Orientation 1 sweeps from the left side up toward the top, over the top-left quarter.
        if (orientation == 1) {
            // 扇形区域正右方为 0°
            startAngle = 180;
            // Integer halves: with size 101, the quarter is 50 by 50. The other branches place the
            // same half-size square in the remaining corners, for example (50, 0, 100, 50) at the
            // top right for size 100.
            arcRect.set(0, 0, size / 2, size / 2);
        } else if (orientation == 2) {
            // 扇形区域正右方为 0°
            startAngle = 270;
            arcRect.set(size / 2, 0, size, size / 2);
        } else if (orientation == 3) {
            startAngle = 0;
            arcRect.set(size / 2, size / 2, size, size);
        } else if (orientation == 4) {
            startAngle = 90;
            arcRect.set(0, size / 2, size / 2, size);
        }
        sweepAngle = angle;
    }

    @Override
    public void onThemeUpdate() {
        // Passes colorRes unchecked, so the fill follows the current theme's value for that id.
        fillPaint.setColor(ResourceUtils2.getColor(colorRes));
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(arcRect, fillPaint);

        // The circle is centred on the actual view size, while the filled square comes from the
        // size attribute; the two line up only when the view is size by size.
        int dx = getWidth() / 2;
        int dy = getHeight() / 2;
        int radius = Math.min(dx, dy);

        ovalRect.set(dx - radius, dy - radius, dx + radius, dy + radius);

        // Per Porter-Duff SRC_OUT, the slice keeps source only where the destination is empty and
        // clears what lies beneath it, which cuts the rounded notch out of the fill.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        path.reset();
        // Starting at the centre and closing the path back to it turns the arc into a filled wedge
        // instead of an open curve.
        path.moveTo(dx, dy);
        path.arcTo(ovalRect, startAngle, sweepAngle);
        path.close();
        canvas.drawPath(path, clearPaint);
    }
}
