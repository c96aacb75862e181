/*
 * Shows a draining progress ring as the background of an ImageView and calls a CloseCallback when
 * a countdown ends. startCountdown stores the duration and callback, then starts an animator that
 * drives the ring's progress from 1 to 0 at a constant rate through progressProperty. The
 * animator's end fires onFinish, while a cancel resets the ring to 0 and drops the callback.
 */
package com.tencent.wecarbase.taibaseui.notification;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tencent.wecarbase.utils.ResourceUtils;

/**
 * @explain: 延时倒数View, 倒数结束回调 {@link CloseCallback}
 */
public class DelayCloseView extends ImageView {

    private int durationMs = 15000;
    private ProgressRingDrawable ringDrawable;
    private Animator animator;
    private CloseCallback closeCallback;

    /**
     * A typed Property lets ObjectAnimator call getProgress and setProgress directly instead of
     * finding setters by name.
     */
    private Property<ProgressRingDrawable, Float> progressProperty = new Property<ProgressRingDrawable, Float>(Float.class, "progress") {
        @Override
        public Float get(ProgressRingDrawable drawable) {
            return drawable.getProgress();
        }

        @Override
        public void set(ProgressRingDrawable drawable, Float value) {
            drawable.setProgress(value);
        }
    };

    public DelayCloseView(Context context) {
        this(context, null);
    }

    public DelayCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview no ring is created, so ringDrawable stays null there.
        if (!isInEditMode()) {
            setWillNotDraw(false);
            initRingDrawable();
        }
    }

    public void initRingDrawable() {
        float ringWidthPx = ResourceUtils.getDimension(ResourceUtils.getIdentifier("tai_delay_close_bg_ring_width", "dimen"));
        ringDrawable = new ProgressRingDrawable(
                ringWidthPx,
                ResourceUtils.getColor(ResourceUtils.getIdentifier("tai_push_delay_close_bg_ring_color", "color")),
                ResourceUtils.getColor(ResourceUtils.getIdentifier("tai_push_delay_close_progress_ring_color", "color")));
        setBackground(ringDrawable);
    }

    public void setRingSize(int widthPx, int heightPx) {
        ringDrawable.setSize(widthPx, heightPx);
    }

    /**
     * The duration must be stored before createAnimator, which reads the field. Animator.cancel
     * reports onAnimationCancel before onAnimationEnd, and the cancel listener nulls
     * closeCallback, so a restarted countdown never fires the old onFinish. The new callback is
     * assigned only after that cancel so it is not wiped.
     */
    public void startCountdown(CloseCallback callback, int durationMs) {
        this.durationMs = durationMs;
        if (animator != null) {
            animator.cancel();
        }
        animator = createAnimator();
        closeCallback = callback;
        animator.start();
    }

    private Animator createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Example: with durationMs 15000, progress falls by 1/15000 per ms and reaches 0.5 after
        // 7.5 s.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(ringDrawable, progressProperty, 1f, 0f);
        progressAnimator.setDuration(durationMs);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (closeCallback != null) {
                    closeCallback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                ringDrawable.setProgress(0f);
                closeCallback = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.playTogether(progressAnimator);
        return animatorSet;
    }

    public interface CloseCallback {
        void onFinish();
    }
}
