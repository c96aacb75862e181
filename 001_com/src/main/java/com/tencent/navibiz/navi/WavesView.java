/*
 * Draws a ripple: a filled centre circle with a ring that grows outward by a fixed step each frame
 * while fading, then restarts from the centre radius. Sizes, step, frame delay and colours come
 * from XML attributes. onSizeChanged sets the centre point, and onDraw advances the ring and
 * schedules the next frame while animating is true.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.navibiz.R;

public class WavesView extends View {

    public Paint spreadPaint;
    public Paint centerPaint;

    //中心点x,y
    public float centerX;
    public float centerY;
    //当前的半径
    public float currentRadius;
    //扩散半径
    public int centerRadius;
    //最大扩散半径
    public int maxRadius;
    //扩散密度
    public float radiusDistance;
    public boolean animating = false;
    public float spreadAlpha;
    //每次重绘透明度的递减值
    public float alphaStep;
    public int delayMilliseconds;

    public WavesView(Context context) {
        this(context, null, 0);
    }

    public WavesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WavesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WavesView, defStyleAttr, 0);
        //扩散圆中间的实心圆半径
        centerRadius = (int) ta.getDimension(R.styleable.WavesView_spread_radius, 0);
        //扩散最大半径
        maxRadius = (int) ta.getDimension(R.styleable.WavesView_spread_max_radius, 0);
        //扩散的密度
        radiusDistance = ta.getDimension(R.styleable.WavesView_spread_distance, 1);

        // Spreads the alpha evenly over the number of growth steps, so the ring is close to fully
        // transparent when it reaches the maximum radius. For example, centre 10, maximum 50 and
        // step 4 give 10 steps and an alphaStep of 25.5.
        float max = 255.0f / ((maxRadius - centerRadius) / radiusDistance);
        alphaStep = max;

        delayMilliseconds = ta.getInt(R.styleable.WavesView_spread_delay_milliseconds, 0);
        centerPaint = new Paint();
        //实心圆颜色,默认为透明色
        int centerColor = ta.getColor(R.styleable.WavesView_spread_center_color, ContextCompat.getColor(context, android.R.color.transparent));
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);

        //扩散的颜色,默认为透明色
        int spreadColor = ta.getColor(R.styleable.WavesView_spread_spread_color, ContextCompat.getColor(context, android.R.color.transparent));
        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setColor(spreadColor);

        ta.recycle();
        // Starts the ring at the centre radius with full opacity.
        resetRadius();
    }

    public final void resetRadius() {
        spreadAlpha = 255;
        currentRadius = centerRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // The ring is drawn first so the centre circle painted over it stays visible.
            spreadPaint.setAlpha((int) spreadAlpha);
            canvas.drawCircle(centerX, centerY, currentRadius, spreadPaint);
            canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);

            // Once the radius reaches or passes maxRadius, the ring restarts at the centre radius
            // with full opacity instead of growing further.
            if (currentRadius < maxRadius) {
                spreadAlpha -= alphaStep;
                currentRadius += radiusDistance;
                // Clamped because the last step can overshoot below zero, and setAlpha takes a
                // value from 0 to 255.
                if (spreadAlpha < 0) {
                    spreadAlpha = 0;
                }
            } else {
                resetRadius();
            }

            // Each frame schedules the next, so redraws continue only while animating stays true.
            // Setting it false stops the loop after the current frame.
            postInvalidateDelayed(delayMilliseconds);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //中心点x,y
        centerX = w / 2f;
        centerY = h / 2f;
    }

    /**
     * currentRadius is moved too, so the next frame starts from the new centre radius. alphaStep
     * is not recalculated here or in the two setters below.
     */
    public void setCenterRadius(int centerRadius) {
        this.centerRadius = centerRadius;
        this.currentRadius = centerRadius;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setRadiusDistance(float radiusDistance) {
        this.radiusDistance = radiusDistance;
    }
}
