/*
 * Plays a highlight that sweeps across the layout from right to left over 600 ms, drawn beneath
 * its children. A 0-to-1 animator stores its value in mProgress and triggers a redraw. Each
 * dispatchDraw then paints a coloured rectangle covering that fraction of the width, measured from
 * the right edge. When progress reaches 0.99 or more, the animator is ended and the background
 * saved at start is put back. An optional listener is told when progress is exactly 0 or 1.
 */
package com.tencent.wecarnavi.commonui.multipage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.anim.SimpleAnimatorListener;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

@Keep
public class AnimFrameLayout extends FrameLayout {
    private static final String TAG = "AnimFrameLayout";
    /**
     * Created in init and reused by every startBgAnim call; refresh draws only while it is
     * started.
     */
    public ValueAnimator valueAnimator = null;
    /** 进度。用在animation计算过程中 **/
    private float mProgress = 0f;
    /** Paint对象 **/
    private Paint mPaint = null;
    /** 存储原背景，还原背景时用到 **/
    Drawable mBackgoundDrawable = null;
    /** 高亮的颜色 **/
    int mResId = R.color.transparent;

    SimpleAnimatorListener mAnimatorListener = null;

    public AnimFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public AnimFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setDegree(int degree) {
        // The int degree is stored as a fraction, so only 0 and 1 fall in the drawn range; a
        // redraw follows at once.
        mProgress = degree;
        invalidate();
    }

    private void init(Context context) {
        // ofFloat is static, so it returns a new animator even though the field is still null at
        // this point.
        valueAnimator = valueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                postInvalidate();
                updateProgress(mProgress);
            }
        });

        mPaint = new Paint();
        // Placeholder colour only; each startBgAnim replaces it with the colour of mResId.
        mPaint.setColor(0x17000000);
        // FrameLayout skips drawing by default, so this is needed for dispatchDraw to run and
        // paint the highlight.
        setWillNotDraw(false);
    }

    public void startBgAnim() {
        // This overload saves the current background on every call and uses the mResId left by
        // earlier calls.
        mBackgoundDrawable = getBackground();
        mPaint.setColor(FastUiUtils.getColor(mResId));
        valueAnimator.start();
    }

    public void startBgAnim(int resId) {
        // Only the first background is saved here, so repeated calls still restore the one seen
        // before any highlight.
        if (mBackgoundDrawable == null) {
            mBackgoundDrawable = getBackground();
        }
        mResId = resId;
        mPaint.setColor(FastUiUtils.getColor(mResId));
        valueAnimator.start();
    }

    public void setAnimatorListener(SimpleAnimatorListener animatorListener) {
        this.mAnimatorListener = animatorListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The highlight is drawn before super.dispatchDraw, so the children are painted on top of
        // it.
        refresh(canvas, mProgress);
        super.dispatchDraw(canvas);
    }

    private void updateProgress(float progress) {
        LogUtils2.debug(TAG, "updateProgress. progress=" + progress);
        // The exact comparisons match only an animated value of exactly 0 or exactly 1, the
        // animator's start and end values.
        if (mProgress == 0) {
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationStart(valueAnimator);
            }
        }
        else if (mProgress == 1) {
            setBackground(mBackgoundDrawable);
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationEnd(valueAnimator);
            }
        }
    }

    private void drawBackground(float progress) {
        int barWidth = getMeasuredWidth();
        if (mProgress == 0) {// 开始动画
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationStart(valueAnimator);
            }
        }
        else if (mProgress == 1) {
            setBackground(mBackgoundDrawable);
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationEnd(valueAnimator);
            }
            LogUtils2.debug(TAG, "clear rect! width=" + barWidth);
        }
        else {
            ColorDrawable colorDrawable = new ColorDrawable(FastUiUtils.getColor(mResId));
            // The colour fills from the left in proportion to progress: a 400 px width at progress
            // 0.5 gives a right edge of 200.
            int right = (int) (barWidth * progress);
            colorDrawable.setBounds(0, 0, right, getMeasuredHeight());
            setBackground(colorDrawable);
            LogUtils2.debug(TAG, "width = " + barWidth + ". right:" + right);
        }
    }

    private void refresh(Canvas canvas, float progress) {
        if (valueAnimator.isStarted()) {
            int barWidth = getMeasuredWidth();
            // Width times (1 - progress) gives the left edge. For example, a 400 px width at
            // progress 0.25 gives left = 300, covering 300..400. At 0.99 the rectangle already
            // spans almost the full width, so the sweep is finished here.
            if (progress >= 0.99) {
                Paint mClearPaint = new Paint();
                Rect rect = new Rect();
                rect.left = (int) ((1 - progress) * barWidth);
                rect.top = 0;
                rect.right = barWidth;
                rect.bottom = getMeasuredHeight();
                canvas.drawRect(rect, mPaint);

                mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                // CLEAR wipes the whole canvas area drawn so far, and the rectangle is then drawn
                // again in the highlight colour.
                canvas.drawPaint(mClearPaint);
                mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                mPaint.setColor(FastUiUtils.getColor(mResId));
                canvas.drawRect(rect, mPaint);
                LogUtils2.debug(TAG, "draw rect. width=" + barWidth);

                // Ending the animator jumps it to its final value, so later draws skip this
                // branch.
                valueAnimator.end();
                // The saved background is put back on a later message, not during the current draw
                // pass.
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils2.debug(TAG, "valueAnimator.end!");
                        setBackground(mBackgoundDrawable);
                    }
                });
            }
            else {
                Rect rect = new Rect();
                rect.left = (int) ((1 - progress) * barWidth);
                rect.top = 0;
                rect.right = barWidth;
                rect.bottom = getMeasuredHeight();
                canvas.drawRect(rect, mPaint);

                LogUtils2.debug(TAG, "draw rect. width = " + barWidth + ", left=" + rect.left);
            }

        }
    }

}
