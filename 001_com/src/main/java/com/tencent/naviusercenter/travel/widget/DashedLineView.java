/*
 * DashedLineView draws a dashed line by filling its bounds with a Paint whose shader tiles a small
 * bitmap. The bitmap is dp_1 wide and dp_8 tall, with only its top half painted. The shader
 * repeats it downward and stretches its edge sideways. The shader is built once in the
 * constructor, and rebuilt on each theme update while the view is attached; it registers with
 * ThemeManager on attach and unregisters on detach. Any failure in building it is caught and
 * yields null, in which case the paint keeps whatever shader it had before.
 */
package com.tencent.naviusercenter.travel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.naviusercenter.R;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

/**
 * 虚线 View
 */
public class DashedLineView extends View implements ThemeUpdateListener {


    public Paint paint;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }



    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        
        // 创建位图着色器
        BitmapShader shader = createDashedShader();
        if (shader != null) {
            paint.setShader(shader);
        }
    }

    /**
     * Every failure, including bad resource values, becomes a caught exception and a null return.
     * Callers only install a non-null result.
     */
    public final BitmapShader createDashedShader() {
        try {
            // 获取尺寸和颜色资源，失败则返回null
            int strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            int dashHeight = getResources().getDimensionPixelOffset(R.dimen.dp_8);
            int dashColor = ResourceUtils2.getColor(R.color.shape_main_auxiliary);
            
            // Zero sizes would make Bitmap.createBitmap throw, and a color int of 0 is fully
            // transparent, so all three count as failure.
            if (strokeWidth <= 0 || dashHeight <= 0 || dashColor == 0) {
                throw new IllegalStateException("Invalid resource values");
            }
            
            // 创建虚线位图，失败则返回null
            Bitmap bitmap = createDashedBitmap(strokeWidth, dashHeight, dashColor);
            if (bitmap == null) {
                throw new IllegalStateException("Failed to create dashed bitmap");
            }
            
            // 创建位图着色器
            return new BitmapShader(
                bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.REPEAT
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建虚线位图
     * 
     * @param strokeWidth 线的宽度
     * @param dashHeight 单个虚线段的高度
     * @param dashColor 虚线颜色
     * @return 创建成功返回位图，失败返回null
     */
    public final Bitmap createDashedBitmap(int strokeWidth, int dashHeight, int dashColor) {
        try {
            // 创建位图，失败则返回null
            Bitmap bitmap = Bitmap.createBitmap(
                strokeWidth,
                dashHeight,
                Bitmap.Config.ARGB_8888
            );
            if (bitmap == null) {
                throw new IllegalStateException("Failed to create bitmap");
            }
            
            // 创建画布
            Canvas canvas = new Canvas(bitmap);
            
            // 设置画笔
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(dashColor);
            linePaint.setStrokeWidth(strokeWidth);
            
            // 在位图上半段画一条竖线，着色器纵向重复形成虚线
            float x = strokeWidth / 2f;  // 居中
            // Only the top half is drawn, so the dash and the gap are the same length. If
            // dashHeight is 16 px, rows 0 to 8 are colored and rows 8 to 16 stay transparent in
            // each tile.
            canvas.drawLine(x, 0, x, dashHeight / 2f, linePaint);
            
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pattern comes entirely from the shader, which is anchored at the view's origin, so
        // the dashes start at the top edge.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration is paired with removal in onDetachedFromWindow, so theme updates reach
        // only attached views.
        ThemeManager.getInstance().addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        // 主题更新时重新创建着色器
        BitmapShader shader = createDashedShader();
        if (shader != null) {
            paint.setShader(shader);
        }
        // Needed because changing the shader does not by itself trigger a redraw.
        invalidate();
    }
}
