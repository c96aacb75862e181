/*
 * Shows a ten-second countdown as a horizontal progress bar that fills from 0 to 10000 while a
 * CountDownTimer ticks every 5 ms. When the time runs out it calls the listener given to the most
 * recent startCountdown. cancelCountdown stops the timer and empties the bar.
 */
package com.tencent.wecarnavi.commonui.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

public class CountdownProgressBar extends ProgressBar {
    private CountDownTimer countDownTimer;
    private CountdownFinishListener finishListener;

    public CountdownProgressBar(Context context) {
        this(context, null);
    }

    public CountdownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        init(context);
    }

    private void init(Context context) {
        // Max equals the timer length in milliseconds, so progress reads directly as elapsed time.
        setMax(10000);
        applyProgressDrawable();
    }

    public void applyProgressDrawable() {
        setProgressDrawable(ResourceUtils.getDrawable(R.drawable.commonres_progress_drawable));
    }

    public void startCountdown(final CountdownFinishListener listener) {
        finishListener = listener;
        if (countDownTimer == null) {
            // Built once and reused. It notifies the listener passed to the latest call.
            countDownTimer = new CountDownTimer(10000, 5) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed milliseconds: with 2500 ms left, progress is 10000 - 2500 = 7500,
                    // three quarters full.
                    setProgress((int)(10000 - millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Forces the bar to full, since the last tick may land short of 10000.
                    setProgress(10000);
                    if (finishListener != null) {
                        finishListener.onCountdownFinished();
                    }
                }
            };
        }

        countDownTimer.start();
    }

    public void cancelCountdown() {
        // Does nothing before the first startCountdown, because the timer is created lazily there.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            setProgress(0);
        }
    }

    public interface CountdownFinishListener {
        public void onCountdownFinished();
    }
}
