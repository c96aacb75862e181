/*
 * Shows a disclaimer overlay whose text holds two tappable links, registers with
 * FastUiVisibilityManager while visible, and reveals its title image once PackageUtils reports a
 * channel. Pressing OK saves whether the disclaimer shows again and hides the view. It then hands
 * the stored first intent to DisclaimPolicyViewListener.onAgreed, clears that intent and runs the
 * one-shot static disappear listener. accepted, firstIntent and disclaimDisappearListener are
 * static, so they are shared by every instance. The text appears only after setupContent is
 * called.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.FastUiVisibilityManager;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.HideableView;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

public class DisclaimPolicyView extends RelativeLayout implements View.OnClickListener,
        HideableView {
    // 此界面被关闭时的监听
    public static OnClickListener disclaimDisappearListener;

    public static boolean accepted = true;       // 用户点击确认之前为 true，点击确认后置为 false
    private static String logTag = "DisclaimPolicyView";

    /**
     * Kept until OK is pressed, then passed to onAgreed and set to null, so a later agreement
     * receives null and bHasIntentData false unless setFirstIntent is called again.
     */
    public static Intent firstIntent = null;

    private Button okButton;
    private CheckBox noMoreCheckBox;
    private TextView contentTextView;
    private View checkBoxView;
    private ImageView titleImageView;

    private DisclaimPolicyViewListener listener;

    public DisclaimPolicyViewListener getOnDisclaimPolicyViewListener() {
        return listener;
    }

    @Override
    public void hide() {
        // Going GONE triggers onVisibilityChanged, which unregisters this view.
        setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Registration follows this view's own visibility, even when changedView is an ancestor.
        updateFastUiRegistration();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        updateFastUiRegistration();
        // Run directly rather than posted, so if the channel is already known the title shows at
        // once without a 2-second wait.
        titleVisibilityRunnable.run();
    }

    private Runnable titleVisibilityRunnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(PackageUtils.getChannel())) {
                // Retries every 2 seconds, with no limit, while the channel is empty;
                // onDetachedFromWindow removes the pending retry.
                ThreadUtils.postDelayed(this, 2 * 1000);
            } else {
                titleImageView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends registration on detach whatever the visibility, balancing the register in
        // onAttachedToWindow.
        FastUiVisibilityManager.getInstance().unregister(this);
        ThreadUtils.removeCallbacks(titleVisibilityRunnable);
    }

    private void updateFastUiRegistration() {
        if (getVisibility() == VISIBLE) {
            FastUiVisibilityManager.getInstance().register(this);
        } else {
            FastUiVisibilityManager.getInstance().unregister(this);
        }
    }

    public interface DisclaimPolicyViewListener {

        /**
         * 在用户点击同意时回调
         * @param disclaimIntent 当时的intent，如果用户点击同意时，直接使用该参数处理对应业务
         * @param bHasIntentData intent是否携带有效数据
         */
        void onAgreed(Intent disclaimIntent, boolean bHasIntentData);

        /**
         * 用户点击用户协议时回调
         */
        void onUserAgreementClick();

        /**
         * 用户点击用户隐私点击时回调
         */
        void onPrivacyPolicyClick();

        void onDismissed();

        void onTitleLongClick();
    }

    public void setOnDisclaimPolicyViewListener(DisclaimPolicyViewListener listener) {
        this.listener = listener;
    }

    public DisclaimPolicyView(Context context) {
        super(context);
        initView(context);
    }

    public DisclaimPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DisclaimPolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // below search its whole tree.
        View disclaimPolicyView = LayoutInflater.from(context).inflate(R.layout.ah, this);

        okButton = (Button) disclaimPolicyView.findViewById(R.id.n_ok);
        noMoreCheckBox = (CheckBox) disclaimPolicyView.findViewById(R.id.nomore_cb);
        contentTextView = (TextView) disclaimPolicyView.findViewById(R.id.n_disclaimer_content);
        checkBoxView = disclaimPolicyView.findViewById(R.id.n_view_checkBox);
        titleImageView = (ImageView) disclaimPolicyView.findViewById(R.id.n_disclaimer_title_iv);
        titleImageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onTitleLongClick();
                }

                return false;
            }
        });

        okButton.setOnClickListener(this);
        checkBoxView.setOnClickListener(this);

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch no child takes, so taps on blank parts of the overlay do
                // not reach views behind it.
                return true;
            }
        });
    }

    /**
     * Reads the static flag, so every instance reports the same value.
     */
    public boolean isAccepted() {
        return accepted;
    }

    public static void setFirstIntent(Intent intent) {
        firstIntent = intent;
    }

    /**
     * True only for a non-null intent carrying a data URI, whose string is logged; extras alone do
     * not count.
     */
    public static boolean hasIntentData(Intent intent) {
        boolean bHasIntentData = false;
        if (intent != null && intent.getData() != null) {
            bHasIntentData = true;
            Logger2.log(logTag, intent.getDataString());
        }

        return bHasIntentData;
    }

    public void setupContent() {
        buildDisclaimerText();
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the links show
        // but do nothing.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void applyCheckBoxStyle() {
        noMoreCheckBox.setButtonDrawable(R.drawable.common_bg_checkbox_selector);
    }

    private void buildDisclaimerText() {
        // Clearing first keeps repeated setupContent calls from appending the text twice.
        contentTextView.setText("");

        int foregroundColor = FastUiUtils.getResources().getColor(R.color.n_white_50);
        SpannableString span = new SpannableString(FastUiUtils.getString(R.string.aLink1));
        // Each link span stores its own displayed string, which processLinkClick compares against
        // the same resources to choose the callback.
        span.setSpan(new LinkClickableSpan(FastUiUtils.getString(R.string.aLink1)), 0, span.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString span1 = new SpannableString(FastUiUtils.getString(R.string.aLink2));
        span1.setSpan(new LinkClickableSpan(FastUiUtils.getString(R.string.aLink2)), 0, span1.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spanContentPref = new SpannableString(FastUiUtils.getString(R.string.n_alert_disclaimer_content_pref));
        spanContentPref.setSpan(new ForegroundColorSpan(foregroundColor), 0, spanContentPref.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.append(spanContentPref);
        contentTextView.append(span);

        // A fixed one-character string in the dimmed colour, placed between the two links.
        SpannableString spanDisagree = new SpannableString("\u548c");
        spanDisagree.setSpan(new ForegroundColorSpan(foregroundColor), 0, spanDisagree.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.append(spanDisagree);
        contentTextView.append(span1);

        // The closing texts follow the links in this order: content_end, then content.
        appendText(R.string.n_alert_disclaimer_content_end);
        appendText(R.string.n_alert_disclaimer_content);
    }

    private void appendText(int resId) {
        int foregroundColor = FastUiUtils.getResources().getColor(R.color.n_white_50);

        SpannableString spanDisagree = new SpannableString(FastUiUtils.getString(resId));
        spanDisagree.setSpan(new ForegroundColorSpan(foregroundColor), 0, spanDisagree.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.append(spanDisagree);
    }

    private void processLinkClick(String url) {
        // Compared in order, so if both link resources held the same text only
        // onUserAgreementClick would fire; a string matching neither is ignored.
        if (url.equals(FastUiUtils.getString(R.string.aLink1))) {
            Logger2.log("processHyperLinkClick", url);
            if (listener != null) {
                listener.onUserAgreementClick();
            }
        } else if (url.equals(FastUiUtils.getString(R.string.aLink2))) {
            if (listener != null) {
                listener.onPrivacyPolicyClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.n_ok) {
            // Order matters: the view is hidden, the listener gets firstIntent before it is
            // cleared, and the disappear listener runs last.
            accepted = false;

            // A checked box means do not show again; either way the setting is saved with the
            // current version code.
            if (noMoreCheckBox.isChecked()) {
                NaviSdk.getSettings().setShowDisclaimer(false, PackageUtils.getVersionCode());
            } else {
                NaviSdk.getSettings().setShowDisclaimer(true, PackageUtils.getVersionCode());
            }

            this.setVisibility(GONE);

            if (listener != null) {
                listener.onAgreed(firstIntent, DisclaimPolicyView.hasIntentData(firstIntent));
            }

            firstIntent = null;
            if (disclaimDisappearListener != null) {
                disclaimDisappearListener.onClick(v);
                // Cleared after one call, so it fires for one OK press only.
                disclaimDisappearListener = null;
            }
        } else if (v.getId() == R.id.n_view_checkBox) {
            if (noMoreCheckBox != null) {
                // The surrounding row toggles the box, so a tap anywhere on it flips the checked
                // state.
                noMoreCheckBox.setChecked(noMoreCheckBox.isChecked() ? false : true);
            }
        }
    }

    private class LinkClickableSpan extends ClickableSpan {
        String link;

        public LinkClickableSpan(String link) {
            this.link = link;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides without calling super, replacing the default link styling with a resource
            // colour and no underline.
            ds.setColor(FastUiUtils.getResources().getColor(R.color.n_disclaim_policy_view_checkbox_text_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Dispatches by the span's stored text, not by its position in the content.
            processLinkClick(link);
            Logger2.log("processHyperLinkClick3", link);
        }
    }

    /**
     * Static, so the last value set is shared by all instances.
     */
    public static void setDisclaimPolicyDisappearListener(OnClickListener listener) {
        disclaimDisappearListener = listener;
    }
}
