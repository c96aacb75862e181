/*
 * Draws expanding, fading filled circles centred at a set point. start runs mCreateCircle, which
 * adds a Circle every mSpeed ms up to mRepeatNumber times and then calls stop. onDraw redraws
 * every 10 ms while circles remain and removes those older than mDuration. Each circle's radius
 * and alpha come from its age relative to mDuration, mapped through the shared interpolator. stop
 * and stopImmediately detach the view from the WindowManager and reset the run state.
 */
package com.tencent.wecarspeech.tapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义光波View
 */
public class TapView extends View {

    private static final String TAG = "TapView";

    private float mViewX;
    private float mViewY;
    private float mMaxRadius;
    private float mInitialRadius = 10;
    private long mDuration = 1500; //动画持续时间
    private int mSpeed = 500; //光波产生速度
    private float mMaxRadiusRate = 0.85f; //最大半径占比
    /**
     * Time of the last added circle; newCircle uses it to keep circles at least mSpeed ms apart.
     */
    private long mLastCreateTime;
    private boolean mMaxRadiusSet;
    private boolean mIsRunning;
    private List<Circle> mCircleList = new ArrayList<>();
    private Interpolator mInterpolator = new LinearInterpolator();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //画笔

    private Context mContext;

    private WindowManager mWindowManager;

    private int mRepeatNumber = 3; //水纹运行次数
    /**
     * Counts circles scheduled in the current run and is reset only when the view is removed from
     * the window.
     */
    private int currentRepeatNumber = 0; //当前运行次数

    public TapView(View view) {
        super(view.getContext());
        init();
    }

    public TapView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public TapView(final Context context, final WindowManager windowManager) {
        super(context);
        this.mContext = context;
        this.mWindowManager = windowManager;
        init();
    }
    private void init() {
        // Replaces the 1500 ms default, so each ripple from these constructors lasts 2000 ms.
        setDuration(2000);
        setStyle(Paint.Style.FILL);
        setInterpolator(new LinearOutSlowInInterpolator());
    }

    /**
     * 新建一个光水纹
     */
    private void newCircle() {
        long currentTime = System.currentTimeMillis();
        // Skips creation when called again within mSpeed ms; at 500 ms spacing, a call 300 ms
        // after the last circle adds nothing.
        if (currentTime - mLastCreateTime < mSpeed) {
            return;
        }
        Circle circle = new Circle();
        mCircleList.add(circle);
        // Triggers onDraw, which then keeps itself going through delayed invalidations.
        invalidate();
        mLastCreateTime = currentTime;
    }
    /**
     * 动画持续时间
     */
    private void setDuration(int duration) {
        if (duration < 0) {
            Log.e(TAG, "Duration time 不能小于 0");
        }
        mDuration = duration;
    }

    /**
     * 光波最大半径百分比
     */
    private void setMaxRadiusRate(float rate) {
        mMaxRadiusRate = rate;
    }

    private void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Circle circle;
        float radius;
        Iterator<Circle> iterator = mCircleList.iterator();
        while (iterator.hasNext()) {
            circle = iterator.next();

            radius = circle.getCurrentRadius();

            // Circles younger than mDuration are drawn with their age-derived alpha. Older ones
            // are removed through the iterator, which allows deletion during the loop.
            if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                canvas.drawCircle(mViewX, mViewY, radius, mPaint);
            } else {
                Log.e(TAG, "onDraw: 持续时间" + (System.currentTimeMillis() - circle.mCreateTime));
                iterator.remove();
            }
        }

        if (mCircleList.size() > 0) {
            Log.e(TAG, "onDraw: radius postInvalidateDelayed");
            // Posts the next frame only while circles remain, so the redraw loop ends by itself
            // once all have expired.
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!mMaxRadiusSet) {
            // For a 400x300 view, 300 * 0.85 / 2 gives a maximum radius of 127.5.
            mMaxRadius = Math.min(w, h) * mMaxRadiusRate / 2.0f;
            Log.e(TAG, "onSizeChanged: width " + w + " height " + h);
        }
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * 设置插值器, 参考属性动画
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        if (interpolator == null) {
            // A null argument falls back to linear, so Circle's radius and alpha math always has
            // an interpolator.
            mInterpolator = new LinearInterpolator();
        }
    }

    /**
     * 水纹运行次数
     */
    public void setRepeatNumber(int repeatNumber) {
        // Non-positive counts are ignored and the previous count is kept.
        if (repeatNumber > 0) {
            mRepeatNumber = repeatNumber;
        }
    }

    /**
     * 光波中心位置
     */
    public void setSite(float viewX, float viewY) {
        // Negative coordinates are ignored and the previous centre is kept.
        if (viewX < 0 || viewY < 0) {
            return;
        }
        this.mViewX = viewX;
        this.mViewY = viewY;
    }

    /**
     * 运行光波
     */
    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            // Running the Runnable directly creates the first circle now; it posts the later ones
            // itself.
            mCreateCircle.run();
        }
    }

    /**
     * 停止动画
     */
    public void stop() {

        // Removal waits 400 ms, and the reset happens only when a WindowManager was supplied.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWindowManager != null) {
                    mWindowManager.removeViewImmediate(TapView.this);
                    mIsRunning = false;
                    mCircleList.clear();
                    currentRepeatNumber = 0;
                    mWindowManager = null;
                    mContext = null;
                }
            }
        }, 400);
    }

    public void stopImmediately() {
        mIsRunning = false;
        mCircleList.clear();
        // With the list empty, the next onDraw draws nothing and posts no further frames.
        invalidate();
        if (mWindowManager != null) {
            mWindowManager.removeView(TapView.this);
            mIsRunning = false;
            mCircleList.clear();
            currentRepeatNumber = 0;
            mWindowManager = null;
            mContext = null;
        }
    }

    /**
     * 创建一个光水纹
     */
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            // With mSpeed 500 and mRepeatNumber 3, circles appear at about 0, 500 and 1000 ms. The
            // fourth run at 1500 ms fails the count and calls stop.
            if (mIsRunning && currentRepeatNumber < mRepeatNumber) {
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
                currentRepeatNumber++;
            }
            else {
                stop();
            }
        }
    };


    /**
     * 光波内部类
     */
    public class Circle {
        private long mCreateTime;

        public Circle() {
            mCreateTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // Opacity falls as the radius grows. percent is the share of the span from
            // mInitialRadius to mMaxRadius covered so far, so alpha is 255 at creation and nears 0
            // at full size.
            float percent = (getCurrentRadius() - mInitialRadius) / (mMaxRadius - mInitialRadius);
            return (int) (255 - mInterpolator.getInterpolation(percent) * 255);
        }

        public float getCurrentRadius() {
            // percent is age over mDuration; 1000 ms into 2000 ms gives 0.5, which the
            // interpolator maps before it scales the span from mInitialRadius to mMaxRadius.
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            return mInitialRadius + mInterpolator.getInterpolation(percent)
                    * (mMaxRadius - mInitialRadius);
        }
    }
}
