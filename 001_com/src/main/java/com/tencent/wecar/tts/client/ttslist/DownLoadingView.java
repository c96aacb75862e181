/*
 * Draws a round download-progress control: a filled inner circle, a full background ring, and a
 * progress arc that sweeps clockwise from the top, with a centered icon. The icon is a download
 * icon while progress is zero or below and a stop icon once progress is positive. When progress
 * reaches 100, only a larger delete icon is drawn. Radius, stroke width and colors are read from
 * styled attributes in the constructor. onLayout stores the center and measured size that onDraw
 * uses, and setProgress updates the state and requests a redraw.
 */
package com.tencent.wecar.tts.client.ttslist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecar.tts.R;

public class DownLoadingView extends View {
    public int mYCenter;

    public int mXCenter;

    public int mRingColor;
    public int mCircleColor;
    public int mInColor;

    // 画笔
    public Paint mCirclePaint;
    public Paint mRingPaint;
    public Paint mLinePaint;
    public Paint mRingDefaultPaint;
    public Rect mSrc;
    public Rect mSrcDelete;
    public Rect mDest;
    public Bitmap mBitmapDown;
    public Bitmap mBitmapStop;
    public Bitmap mBitmapDelete;
    /**
     * Measured height, kept with mMeasuredWidth so onDraw can size the icon box relative to the
     * view.
     */
    public int mHeasuredHeight;
    public int mMeasuredWidth;

    // 属性
    public float mRadius;

    public float mRingRadius;
    public float mStrokeWidth;

    public int mProgress;
    public RectF mOval;
    public int mTotalProgress = 100;
    /**
     * Volatile because setProgress may run off the UI thread while onDraw reads this flag on it.
     */
    public volatile boolean mNotFinished = true;

    public DownLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // getDimension returns pixels, so a missing attribute falls back to a radius of 80 px and
        // a stroke of 10 px.
        this.mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_radius, 80.0F);
        this.mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10.0F);
        this.mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        this.mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        this.mInColor = typedArray.getColor(R.styleable.TasksCompletedView_inColor, 0xFFFFFFFF);
        typedArray.recycle();
        // Places the stroke's centerline half a stroke outside the filled circle, so the ring's
        // inner edge touches it. With the defaults, 80 + 10 / 2 = 85, and the stroke covers radii
        // 80 to 90.
        this.mRingRadius = this.mRadius + this.mStrokeWidth / 2;
    }

    private void initVariable() {
        this.mOval = new RectF();
        //下载
        mBitmapDown = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_comm_48_download_night);
        //暂停
        mBitmapStop = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_comm_48_stop_night);
        // This source rect is built from the stop bitmap, and onDraw uses it for both the download
        // and stop icons.
        mSrc = new Rect(0, 0, mBitmapStop.getWidth() - 1, mBitmapStop.getHeight() - 1);
        mDest = new Rect();
        //删除
        mBitmapDelete = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_comm_72_navi_del_night);
        mSrcDelete = new Rect(0, 0, mBitmapDelete.getWidth() - 1, mBitmapDelete.getHeight() - 1);

        //填充内心颜色
        this.mCirclePaint = new Paint();
        this.mCirclePaint.setAntiAlias(true);
        this.mCirclePaint.setColor(this.mInColor);
        this.mCirclePaint.setStyle(Paint.Style.FILL);
        // 默认圆环
        this.mRingDefaultPaint = new Paint();
        this.mRingDefaultPaint.setAntiAlias(true);
        this.mRingDefaultPaint.setColor(this.mCircleColor);
        this.mRingDefaultPaint.setStyle(Paint.Style.STROKE);
        this.mRingDefaultPaint.setStrokeWidth(this.mStrokeWidth);
        // 进度圆环
        this.mRingPaint = new Paint();
        this.mRingPaint.setAntiAlias(true);
        this.mRingPaint.setColor(this.mRingColor);
        this.mRingPaint.setStyle(Paint.Style.STROKE);
        this.mRingPaint.setStrokeWidth(this.mStrokeWidth);

        this.mLinePaint = new Paint();
        this.mLinePaint.setColor(Color.GRAY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mNotFinished) {
            canvas.drawCircle(this.mXCenter, this.mYCenter, mRadius, this.mCirclePaint);
            // 圆环
            this.mOval.left = (this.mXCenter - this.mRingRadius);
            this.mOval.top = (this.mYCenter - this.mRingRadius);
            // Written as left plus diameter, which equals mXCenter + mRingRadius; the bottom edge
            // works the same way.
            this.mOval.right = this.mRingRadius * 2 + (this.mXCenter - this.mRingRadius);
            mOval.bottom = (this.mRingRadius * 2 + (this.mYCenter - this.mRingRadius));
            canvas.drawArc(this.mOval, -90.0F, 360.0F, false, this.mRingDefaultPaint);
            // The multiplication by 1.0F forces float division; integer division would give 0 for
            // any progress below the total. For example, 25 of 100 gives a 90° sweep from 12
            // o'clock to 3 o'clock.
            canvas.drawArc(this.mOval, -90.0F, this.mProgress * 1.0F / this.mTotalProgress * 360.0F, false, this.mRingPaint);
            // The icon box spans two thirds of the view in each axis. For a 120 px wide view, the
            // box runs from center − 40 to center + 40.
            mDest.left = (mXCenter - (mMeasuredWidth / 3));
            mDest.top = (mYCenter - (mHeasuredHeight / 3));
            mDest.right = (mXCenter + (mMeasuredWidth / 3));
            mDest.bottom = (mYCenter + (mHeasuredHeight / 3));
            // Zero or negative progress shows the download icon, and any positive value shows the
            // stop icon.
            canvas.drawBitmap(mProgress <= 0 ? mBitmapDown : mBitmapStop, mSrc, mDest, null);

        } else {
            // In the finished state, the delete icon covers the whole measured size of the view.
            mDest.left = (mXCenter - (mMeasuredWidth / 2));
            mDest.top = (mYCenter - (mHeasuredHeight / 2));
            mDest.right = (mXCenter + (mMeasuredWidth / 2));
            mDest.bottom = (mYCenter + (mHeasuredHeight / 2));
            canvas.drawBitmap(mBitmapDelete, mSrcDelete, mDest, null);
        }


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Until the first layout these stay 0, so drawing before layout centers everything at the
        // top-left corner.
        this.mXCenter = (getWidth() / 2);
        this.mYCenter = (getHeight() / 2);
        mMeasuredWidth = getMeasuredWidth();
        mHeasuredHeight = getMeasuredHeight();
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        // Any value of 100 or more switches to the delete icon. postInvalidate only schedules a
        // redraw on the UI thread, so this can be called from background threads.
        mNotFinished = progress < 100;
        postInvalidate();
    }
}
