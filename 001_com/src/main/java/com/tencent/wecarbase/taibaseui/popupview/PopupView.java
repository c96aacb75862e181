/*
 * Vertical floating popup with a title, detail text, positive and negative buttons, a bottom bar
 * logo and name, and a countdown close view. Children are added in a fixed order after any
 * optional inflated layout. Setters show or hide each part depending on whether its text is empty.
 * Button clicks, attach and detach events are forwarded to the PopupViewCallback set through
 * setPopupViewListener. Without a listener these events are simply dropped.
 */
package com.tencent.wecarbase.taibaseui.popupview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarbase.taibaseui.notification.DelayCloseView;

/**
 * 悬浮弹窗：标题、详情、确定/取消按钮、底栏图标；web_app 类型带倒计时关闭
 */
public class PopupView extends LinearLayout {
    /**
     * Static and shared by every PopupView; it must be set before construction to take effect, and
     * 0 means no layout is inflated.
     */
    private static int sLayoutResId;

    private final String mType;
    private final TextView mTitle;
    private final TextView mDetail;
    private final TextView mPositiveBtn;
    private final TextView mNegativeBtn;
    private final ImageView mBottomLogo;
    private final TextView mBottomName;
    private final DelayCloseView mDelayClose;
    private String mWebAppIconUrl;
    private PopupViewCallback mListener;

    public static void setLayoutResId(int resId) {
        sLayoutResId = resId;
    }

    public PopupView(Context context) {
        this(context, null);
    }

    public PopupView(Context context, String type) {
        super(context);
        mType = type;
        setOrientation(VERTICAL);
        // The inflated layout's children come first, so the views below always follow them in the
        // LinearLayout.
        if (sLayoutResId != 0) {
            inflate(context, sLayoutResId, this);
        }
        mTitle = addText(context);
        mDetail = addText(context);
        mPositiveBtn = addText(context);
        mNegativeBtn = addText(context);
        mBottomLogo = new ImageView(context);
        addView(mBottomLogo);
        mBottomName = addText(context);
        mDelayClose = new DelayCloseView(context);
        // The countdown view stays hidden until startDelayClose makes it visible.
        mDelayClose.setVisibility(GONE);
        addView(mDelayClose);
        // Both buttons start hidden and appear only when a non-empty title is set.
        mPositiveBtn.setVisibility(GONE);
        mNegativeBtn.setVisibility(GONE);
        mPositiveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Clicks always report isTouch as true.
                    mListener.onPositiveSelection(true);
                }
            }
        });
        mNegativeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNegativeSelection(true);
                }
            }
        });
    }

    /**
     * Creates a TextView, appends it to this layout, and returns it, so the call order sets the
     * vertical order of the fields.
     */
    private TextView addText(Context context) {
        TextView tv = new TextView(context);
        addView(tv);
        return tv;
    }

    public void setPopupViewListener(PopupViewCallback listener) {
        mListener = listener;
    }

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public void setDetail(String text) {
        mDetail.setText(text);
        // Empty or null detail hides the row instead of leaving a blank line.
        mDetail.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setPostiveBtnTitle(String title) {
        mPositiveBtn.setText(title);
        // Setting an empty or null title hides the button again.
        mPositiveBtn.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setNegativeBtnTitle(String title) {
        mNegativeBtn.setText(title);
        mNegativeBtn.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setWebAppIcon(String url) {
        mWebAppIconUrl = url;
    }

    public void setBottomBarLogoName(String name) {
        mBottomName.setText(name);
    }

    public void setBottomBarLogo(Integer resId) {
        // A null resource id leaves the current image unchanged.
        if (resId != null) {
            mBottomLogo.setImageResource(resId);
        }
    }

    public void setBottomBarVisibility(String bottomText) {
        // The logo and the name share one visibility, decided by whether bottomText is empty; the
        // text itself is not applied here.
        int visibility = TextUtils.isEmpty(bottomText) ? GONE : VISIBLE;
        mBottomName.setVisibility(visibility);
        mBottomLogo.setVisibility(visibility);
    }

    public void startDelayClose(int durationMs, DelayCloseView.CloseCallback callback) {
        // The view is made visible before the countdown starts, so the ring shows from the first
        // tick.
        mDelayClose.setVisibility(VISIBLE);
        mDelayClose.startCountdown(callback, durationMs);
    }

    public void onDismiss() {
        // Only forwards to the listener; it does not remove the view from its window.
        if (mListener != null) {
            mListener.onPopupViewDismiss();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwarded after super so the view is fully attached when the listener runs.
        if (mListener != null) {
            mListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mListener != null) {
            mListener.onDetachedFromWindow();
        }
    }
}
