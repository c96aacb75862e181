/*
 * Shows a countdown ring behind an image and reports a close when the ring runs out. A
 * ProgressRingDrawable is set as the view's background. startCountdown animates its progress
 * linearly from 1 to 0 over the given time and then calls the listener's onDelayClose. Cancelling
 * empties the ring and drops the listener, so a cancelled countdown does not report a close.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.notification;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;

/**
 * 自动关闭的View
 */
public class DelayCloseView extends ImageView {

    private ProgressRingDrawable progressRing;
    private Animator animator;
    private int delayMillis = 15000;

    private OnCloseListener closeListener;

    /**
     * Lets ObjectAnimator drive the ring's progress through its getter and setter directly,
     * without a reflective lookup by property name.
     */
    private Property<ProgressRingDrawable, Float> progressProperty = new Property<ProgressRingDrawable, Float>(Float.class, "progress") {

        @Override
        public Float get(ProgressRingDrawable object) {
            return getProgress(object);
        }

        @Override
        public void set(ProgressRingDrawable object, Float value) {
            setProgress(object, value);
        }

        public Float getProgress(ProgressRingDrawable object) {
            return object.getProgress();
        }

        public void setProgress(ProgressRingDrawable object, Float value) {
            object.setProgress(value);
        }

    };

    public interface OnCloseListener {
        void onDelayClose();
    }

    public DelayCloseView(Context context) {
        this(context, null);
    }

    public DelayCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring is not built in the layout editor, so progressRing stays null there.
        if (!isInEditMode()) {
            // Makes sure the view takes draw passes, so the animated background is redrawn.
            setWillNotDraw(false);
            initRing();
        }
    }

    public void initRing() {
        progressRing = new ProgressRingDrawable(FastUiUtils.getDimension(ResourceIds.DimenRes.n_delay_close_bg_ring_width),
                FastUiUtils.getColor(ResourceIds.ColorRes.n_delay_close_bg_ring_color),
                FastUiUtils.getColor(ResourceIds.ColorRes.n_delay_close_progress_ring_color));
        // As the background, the ring is drawn behind the image content.
        setBackground(progressRing);
    }

    public void setRingColors(int backgroundColor, int progressColor) {
        progressRing.setColors(backgroundColor, progressColor);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(OnCloseListener closeListener, int delayMillis) {
        this.closeListener = closeListener;
        this.delayMillis = delayMillis;

        if (animator != null) {
            animator.cancel();
        }
        // A fresh animator is built each time, so the new delayMillis takes effect.
        animator = createAnimator();

        animator.start();
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // On a running countdown, this triggers onAnimationCancel below, which empties the ring
        // and clears the listener.
        if (animator != null) {
            animator.cancel();
        }
    }

    private Animator createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Goes from a full ring (1) to an empty one (0); for example, with 15000 ms the ring is
        // half full after 7500 ms.
        ObjectAnimator animatorProgress = ObjectAnimator.ofFloat(progressRing, progressProperty, 1, 0);
        animatorProgress.setDuration(delayMillis);
        animatorProgress.setInterpolator(new LinearInterpolator());
        animatorProgress.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel as well; onAnimationCancel runs
                // first and nulls the listener, so only a natural end reports a close.
                if (closeListener != null) {
                    closeListener.onDelayClose();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                progressRing.setProgress(0);
                closeListener = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The set wraps this one animator, so cancelling the set cancels the progress animation
        // and fires its listener.
        animatorSet.playTogether(animatorProgress);
        return animatorSet;
    }
}
