/*
 * Error panel with a message, drawn with an icon above it at tp_72 square, and a retry button. A
 * tap on the button is passed to the OnRetryCallback set through setRetryCallback, if one is set.
 * updateStyle reruns the same skinning as construction.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

public class ErrorView extends RelativeLayout {
    private View mErrorViewRoot;
    TextView mErrorText;
    Button mRetryBtn;
    OnRetryCallback mRetryCallback;

    public interface OnRetryCallback {
        void onRetry();
    }

    public ErrorView(Context context) {
        super(context);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mErrorViewRoot = inflate(getContext(), R.layout.n_error_view_layout, this);
        mErrorText = (TextView) mErrorViewRoot.findViewById(R.id.error_text_tv);
        mRetryBtn = (Button) mErrorViewRoot.findViewById(R.id.error_retry_btn);

        initSkins();

        mRetryBtn.setOnClickListener(mClicked);
    }

    private void initSkins() {
        Drawable drawable = FastUiUtils.getDrawable(R.drawable.n_ic_main_loading_empty);
        // setCompoundDrawables uses the bounds the drawable already has, so the icon is sized only
        // because setBounds runs first.
        drawable.setBounds(0, 0, FastUiUtils.getDimen(R.dimen.tp_72), FastUiUtils.getDimen(R.dimen.tp_72));

        FastUiUtils.setTextColor(mErrorText, R.color.common_new_ui_bg_tip_text_color);
        FastUiUtils.setTextColor(mRetryBtn, R.color.common_new_ui_bg_tip_text_color);
        FastUiUtils.setBackground(mRetryBtn, R.drawable.n_common_new_ui_btn_solid_selector);
        mErrorText.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Without a callback a tap does nothing.
     */
    private OnClickListener mClicked = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mRetryCallback != null) {
                mRetryCallback.onRetry();
            }
        }
    };

    public void startError(boolean show) {

    }

    public void setText(String text) {
        mErrorText.setText(text);
    }

    /**
     * Loads a fresh icon, colours and button background, so changed resources take effect after
     * this call.
     */
    public void updateStyle() {
        initSkins();
    }

    public void setRetryCallback(OnRetryCallback retryCallback) {
        mRetryCallback = retryCallback;
    }
}
