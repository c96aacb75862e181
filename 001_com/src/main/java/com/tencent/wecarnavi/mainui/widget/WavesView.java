/*
 * Draws a ripple: a circle that grows outward from the view's center and fades as it grows. Radii,
 * colors, step size and frame delay come from styled attributes. start resets the ripple and
 * schedules a redraw, and each onDraw paints the current circle, advances radius and alpha, then
 * schedules the next frame while isDraw is set. cancel only clears the flag, so the loop ends at
 * the next draw.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.R;

public class WavesView extends View {
    private static final int MAX_ALPHA = 255;

    private Paint centerPaint, spreadPaint;
    //中心点坐标
    private float centerX, centerY;
    //中心点的半径与扩散圆的半径
    private int centerRadius, spreadRadius;
    //最大半径
    private int maxRadius;
    //绘制时间间隔
    private int delayMilliseconds;
    //扩散圆的不透明度
    private int spreadAlpha;
    private boolean isDraw = false;
    /**
     * Pixels added to the spread radius on each frame.
     */
    private int distance;

    public WavesView(Context context) {
        this(context, null);
    }

    public WavesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WavesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WavesView, defStyleAttr, 0);
        centerRadius = (int) ta.getDimension(R.styleable.WavesView_centerRadius, 0);
        maxRadius = (int) ta.getDimension(R.styleable.WavesView_maxRadius, 0);
        int centerColor = ta.getColor(R.styleable.WavesView_centerColor, ContextCompat.getColor(context, com.tencent.wecarnavi.agent.R.color.transparent));
        int spreadColor = ta.getColor(R.styleable.WavesView_spreadColor, ContextCompat.getColor(context, com.tencent.wecarnavi.agent.R.color.transparent));
        distance = (int) ta.getDimension(R.styleable.WavesView_distance, 0);
        // The fallback is the field's current value, which is 0 during construction, so without
        // this attribute frames are posted with no delay.
        delayMilliseconds = ta.getInt(R.styleable.WavesView_delayMilliseconds, delayMilliseconds);
        ta.recycle();

        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);

        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setColor(spreadColor);

        // The ripple starts at the center radius, fully opaque.
        initSpread();
    }

    private void initSpread() {
        spreadAlpha = MAX_ALPHA;
        spreadRadius = centerRadius;
    }

    public void start() {
        // The guard keeps a second start from resetting a ripple that is already running.
        if (!isDraw) {
            initSpread();
            isDraw = true;
            postInvalidateDelayed(delayMilliseconds);
        }
    }

    /**
     * The next onDraw then draws nothing and posts no further frame, so the view goes blank and
     * the loop stops.
     */
    public void cancel() {
        isDraw = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is recomputed on every size change, so the ripple stays centered after a
        // relayout.
        centerX = w / 2f;
        centerY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isDraw) {

            // 不断的画同心圆
            spreadPaint.setAlpha(spreadAlpha);
            canvas.drawCircle(centerX, centerY, spreadRadius, spreadPaint);


            if (spreadRadius < maxRadius) {
                // 不透度递减

                try {
                    // Alpha drops by 255 divided by the number of steps from centerRadius to
                    // maxRadius. For example, center 10, max 110 and distance 10 give 10 steps, so
                    // alpha drops 25 per frame and reaches 5 at the last step. A zero step count
                    // throws ArithmeticException, which is caught, leaving alpha unchanged.
                    spreadAlpha = Math.max(0, spreadAlpha - MAX_ALPHA / ((maxRadius - centerRadius) / distance));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 半径递增
                spreadRadius += distance;
            } else {
                // Once the radius reaches maxRadius, the ripple restarts from the center at full
                // opacity.
                initSpread();
            }

            // Re-posting from inside onDraw is what keeps the animation looping.
            postInvalidateDelayed(delayMilliseconds);
        }

    }
}
