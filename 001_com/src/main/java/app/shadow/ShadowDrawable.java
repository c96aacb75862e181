/*
 * Draws a filled rounded rectangle whose paint carries a shadow layer, so the shape and its shadow
 * come from one draw call. The constructor fixes color, corner radii and shadow from the
 * ShadowProperty. onBoundsChange then computes drawRect by insetting the bounds by the shadow
 * offset on each side whose flag is set, and draw renders that rectangle. Until bounds of positive
 * size arrive, drawRect stays empty.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tencent.navibiz.partner.shadow.ShadowProperty;

/**
 * ShadowDrawable，绘制一个带阴影的圆角矩形
 */
public class ShadowDrawable extends Drawable {

    // 阴影形状绘画的参数
    public Paint paint;
    // 控件宽
    public int width;
    // 控件高
    public int height;
    /**
     * 最近一次设置的bounds
     */
    public RectF bounds = new RectF();
    // 需要重新计算shadow？
    public boolean needsLayout = true;
    // 阴影属性
    public ShadowProperty shadowProperty;
    // 阴影占用的距离
    public int shadowOffset;
    // 去除阴影占用距离后的绘制区域，相对坐标
    public RectF drawRect;
    // 阴影形状边角X方向的圆半径
    public float cornerRadiusX;
    // 阴影形状边角Y方向的圆半径
    public float cornerRadiusY;

    // 这里要显示阴影菱角有圆角的效果可大致通过Paint.setShadowLayer()来实现
    public ShadowDrawable(ShadowProperty sp, int shadowedColor, float cornerRadiusX, float cornerRadiusY) {
        shadowProperty = sp;
        // The offset is copied once here, while the side flags are read again on each bounds
        // change.
        shadowOffset = sp.getShadowOffset();
        this.cornerRadiusX = cornerRadiusX;
        this.cornerRadiusY = cornerRadiusY;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(shadowedColor);
        // 第一个参数为阴影半径，后面两个为阴影的偏移，最后为阴影颜色
        paint.setShadowLayer(sp.getShadowRadius(), sp.getShadowDx(), sp.getShadowDy(), sp.getShadowColor());
        // 初始化阴影本体矩形实例（相对坐标）
        drawRect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws only the rectangle computed by onBoundsChange; before that, drawRect is empty and
        // nothing visible is drawn.
        canvas.drawRoundRect(drawRect, cornerRadiusX, cornerRadiusY, paint);// 绘制阴影形状
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds with zero or negative width or height are ignored, which keeps the previous
        // drawRect.
        if (bounds.right - bounds.left > 0 &&
            bounds.bottom - bounds.top > 0) {
            this.bounds.left = bounds.left;
            this.bounds.right = bounds.right;
            this.bounds.top = bounds.top;
            this.bounds.bottom = bounds.bottom;
            width = (int) (this.bounds.right - this.bounds.left);
            height = (int) (this.bounds.bottom - this.bounds.top);
            // 去掉无需显示的阴影后，实际容纳阴影部分
            int margin = shadowProperty.getShadowSide(); // 阴影属性的方向标志位
            // Each flag bit insets one side by shadowOffset: 0x1 the left, 0x10 the top, 0x100 the
            // right and 0x1000 the bottom. For width 200, height 100, offset 10 and flags 0x1001,
            // drawRect becomes (10, 0, 200, 90).
            int shadowL = (margin & 0x1) == 0x1 ? shadowOffset : 0;
            int shadowT = (margin & 0x10) == 0x10 ? shadowOffset : 0;
            int shadowR = width - ((margin & 0x100) == 0x100 ? shadowOffset : 0);
            int shadowB = height - ((margin & 0x1000) == 0x1000 ? shadowOffset : 0);
            // drawRect is not shifted by bounds.left or bounds.top.
            drawRect = new RectF(shadowL, shadowT, shadowR, shadowB);// 相对坐标
            needsLayout = true;
            // Requests a redraw so the new rectangle is shown.
            invalidateSelf();
        }
    }
}
