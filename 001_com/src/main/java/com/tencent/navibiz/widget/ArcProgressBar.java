/*
 * Draws a bar whose filled part grows from the left edge in proportion to a progress value from 0
 * to 100. onSizeChanged builds two gradients sized to the view. onDraw paints a shaped background
 * with the horizontal gradient inside an offscreen layer. It then paints a progress rectangle with
 * the vertical gradient in SRC_IN mode, so the rectangle only shows where the background was
 * drawn. setProgress clamps the value and requests a redraw.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ArcProgressBar extends View {
    public int progress = 0;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path roundRectPath = new Path();
    public final Path clipPath = new Path();

    public LinearGradient horizontalGradient;
    public LinearGradient verticalGradient;
    public int cornerRadius;

    public ArcProgressBar(Context context) {
        super(context);
        initCornerRadius();
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerRadius();
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCornerRadius();
    }

    /**
     * 初始化圆角半径
     */
    public final void initCornerRadius() {
        // Converted once at construction; a density of 2.0 turns 32 dp into 64 px.
        cornerRadius = dpToPx(32);
    }

    /**
     * 将 dp 转换为 px
     */
    public final int dpToPx(float dp) {
        // The int cast truncates any fraction, so 33 dp at density 1.5 (49.5) becomes 49.
        return (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            getResources().getDisplayMetrics()
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Example: width 200 and progress 37 give (int)(200 * 0.37) = 74 px of fill.
        int progressWidth = (int) (width * (progress / 100f));

        // The layer keeps the SRC_IN blend limited to what this view draws. Without it, SRC_IN
        // would test against whatever already lies beneath the view on the canvas.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        drawRoundedBackground(canvas, width, height);
        drawProgressClip(canvas, progressWidth, height);
        canvas.restoreToCount(layer);
    }

    /**
     * 绘制圆角背景
     */
    public final void drawRoundedBackground(Canvas canvas, int width, int height) {
        roundRectPath.reset();
        // The top corners curve outward with radius cornerRadius. The sides run down to the full
        // height. The bottom edge sits at height - cornerRadius, with concave curves flaring down
        // to the two bottom corners.
        roundRectPath.moveTo(0, cornerRadius);
        roundRectPath.quadTo(0, 0, cornerRadius, 0);
        roundRectPath.lineTo(width - cornerRadius, 0);
        roundRectPath.quadTo(width, 0, width, cornerRadius);
        roundRectPath.lineTo(width, height);
        roundRectPath.quadTo(width, height - cornerRadius, width - cornerRadius, height - cornerRadius);
        roundRectPath.lineTo(cornerRadius, height - cornerRadius);
        roundRectPath.quadTo(0, height - cornerRadius, 0, height);
        roundRectPath.close();
        
        canvas.drawPath(roundRectPath, fillPaint);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    /**
     * 绘制进度裁剪区域
     */
    public final void drawProgressClip(Canvas canvas, int progressWidth, int height) {
        // 重置画笔的混合模式为 SRC_IN，利用 src_in 让进度的渐变色位于背景内
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A plain rectangle from x 0 to progressWidth over the full height. SRC_IN keeps only the
        // part that overlaps the background drawn just before it.
        clipPath.reset();
        clipPath.moveTo(0, height);
        clipPath.lineTo(0, 0);
        clipPath.lineTo(progressWidth, 0);
        clipPath.lineTo(progressWidth, height);
        clipPath.lineTo(0, height);
        clipPath.close();
        canvas.drawPath(clipPath, clipPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int height = getHeight();
        int width = getWidth();
        // 水平渐变
        int[] horizontalColors = new int[] {0xff2d3360, 0xff443d7e, 0xff0e3058};
        // Both shaders span the current width or height, so they are rebuilt on every size change.
        // Until the first size change, fillPaint and clipPaint have no shader.
        horizontalGradient = new LinearGradient(0, 0, width, 0, horizontalColors,
                null, Shader.TileMode.CLAMP);
        fillPaint.setShader(horizontalGradient);

        // 垂直渐变
        int[] verticalColors = new int[] {0xff0057ff, 0xff028bff};
        verticalGradient = new LinearGradient(0, 0, 0, height, verticalColors,
                null, Shader.TileMode.CLAMP);
        clipPaint.setShader(verticalGradient);
    }
}
