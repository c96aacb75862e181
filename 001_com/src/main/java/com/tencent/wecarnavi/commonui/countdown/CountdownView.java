/*
 * Combines a CountdownProgressBar with a centered label laid over it, both filling the layout, and
 * forwards start and cancel calls to the bar. The label's initial text comes from the view's first
 * styleable attribute. Drawable and text style are reapplied by startCountdown, which the
 * constructor calls once.
 */
package com.tencent.wecarnavi.commonui.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

/**
 * Use startCountdownWithCallback() or startCountdownSilently() to start
 * countdown, cancelCountdown() to stop it.
 */
public class CountdownView extends RelativeLayout {
    private CountdownProgressBar progressBar;
    private TextView textView;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        startCountdown();
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Added before the TextView so that the label is drawn on top of the bar.
        progressBar = new CountdownProgressBar(context);
        LayoutParams progressBarParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(progressBar, progressBarParams);

        textView = new TextView(context);
        FastUiUtils.setTextStyle(textView, 2131299841);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(getResources().getDrawable(R.color.transparent));
        LayoutParams textViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(textView, textViewParams);

        TypedArray typed = context.obtainStyledAttributes(attrs,
                    com.tencent.wecarnavi.R.styleable.CountdownView);
        // Index 0 of the CountdownView styleable; when the attribute is missing the label gets
        // null text.
        String text = typed.getString(0);
        textView.setText(text);
        typed.recycle();

    }

    /**
     * Only reapplies the progress drawable and the label style. No timer starts here; that is left
     * to startCountdownSilently or startCountdownWithCallback.
     */
    public void startCountdown() {
        progressBar.applyProgressDrawable();
        ResourceUtils.applyStyle(textView, R.style.commonres_countdown_view);
    }

    /**
     * Starts the countdown without a finish callback.
     */
    public void startCountdownSilently() {
        progressBar.startCountdown(null);
    }

    public void startCountdownWithCallback(
            CountdownProgressBar.CountdownFinishListener listener) {
        progressBar.startCountdown(listener);
    }

    public void cancelCountdown() {
        progressBar.cancelCountdown();
    }

    public void setText(String text) {
        // A null text is ignored rather than clearing the label, and identical text skips the
        // update.
        if (text != null && !text.equals(textView.getText())) {
            textView.setText(text);
        }
    }
}
