/*
 * A full-screen consent overlay that shows the privacy policy and user agreement links and records
 * the user's choice when they press agree. applyStyle sets screen-dependent margins and colours
 * and then rebuilds the spanned text, whose two link spans send clicks to the listener's policy
 * callbacks. The links only respond to clicks after enableLinkMovement. Pressing agree saves the
 * "show again" setting from the checkbox, hides the view, hands the pending launch intent to the
 * listener and then fires and clears a one-shot disappear callback. The first-launch flag, pending
 * intent and disappear callback are static, so all instances share them. While visible and
 * attached, the view stays registered with DisplayStateManager.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayStateListener;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayStateManager;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

/**
 * 免责声明.
 */
public class DisclaimPolicyView extends RelativeLayout implements OnClickListener, DisplayStateListener {
    private static String TAG = "DisclaimPolicyView";
    private ImageView logoImage;
    private TextView titleText;
    private CheckBox checkBox;
    private TextView contentText;
    private View checkBoxContainer;
    private Button agreeButton;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private View bottomLayout;
    /**
     * Receives link clicks and the agree result; each call site checks it for null, so leaving it
     * unset only drops the callbacks.
     */
    private DisclaimListener listener;
    /**
     * Static and true until agree is pressed, so the flag outlives this instance and every
     * instance shares it.
     */
    private static boolean isFirstTimeLaunch = true;
    /**
     * Intent held until agree is pressed, then passed to onAgree and cleared to null, so a single
     * intent is delivered at most once.
     */
    private static Intent firstIntent = null;
    /**
     * One-shot callback: onClick invokes it on agree and then sets it to null, so it must be set
     * again before each showing.
     */
    private static OnClickListener disappearListener;

    public interface DisclaimListener {

        /**
         * 打开用户隐私声明.
         */
        void onPrivacyPolicyClick();

        /**
         * 打开用户协议.
         */
        void onUserAgreementClick();

        void onDismiss();

        /**
         * 点击同意后回调，isLink 表示 intent 是否携带数据.
         */
        void onAgree(Intent intent, boolean isLink);
    }

    public DisclaimListener getOnDisclaimPolicyViewListener() {
        return listener;
    }

    /**
     * Span covering a whole link string; it keeps that string so processHyperLinkClick can tell
     * which link was tapped by comparing text.
     */
    private class PolicyLinkSpan extends ClickableSpan {
        String mText;

        public PolicyLinkSpan(final String text) {
            mText = text;
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            ds.setColor(FastUiUtils.getResources().getColor(R.color.disclaimer_window_link_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(final View widget) {
            processHyperLinkClick(mText);
            LogUtils2.log("processHyperLinkClick3", mText);
        }
    }

    public DisclaimPolicyView(final Context context) {
        super(context);
        initViews(context);
    }

    public DisclaimPolicyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DisclaimPolicyView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public void setOnDisclaimPolicyViewListener(final DisclaimListener listener) {
        this.listener = listener;
    }

    private void initViews(final Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.sdk_disclaim_policy_layout, this);

        agreeButton = (Button) rootView.findViewById(R.id.disclaimer_btn_agree);
        checkBox = (CheckBox) rootView.findViewById(R.id.disclaimer_checkbox);
        contentText = (TextView) rootView.findViewById(R.id.disclaimer_content);
        checkBoxContainer = rootView.findViewById(R.id.disclaimer_checkbox_container);
        logoImage = (ImageView) rootView.findViewById(R.id.disclaimer_logo);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.diclaimer_content_layout);
        bottomLayout = (View) rootView.findViewById(R.id.disclaimer_padding_container);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.navi_disclaimer_root_id);
        titleText = (TextView) rootView.findViewById(R.id.disclaimer_title_text);

        agreeButton.setOnClickListener(this);
        checkBoxContainer.setOnClickListener(this);
        // Returning true consumes every touch that reaches the overlay itself, so taps do not pass
        // through to views behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                return true;
            }
        });
    }

    public static boolean isFirstTimeLaunch() {
        return isFirstTimeLaunch;
    }

    public static void setIsFirstTimeLaunch(final boolean isFirstTimeLaunch) {
        DisclaimPolicyView.isFirstTimeLaunch = isFirstTimeLaunch;
    }

    public static Intent getFirstIntent() {
        return firstIntent;
    }

    public static void setFirstIntent(Intent intent) {
        DisclaimPolicyView.firstIntent = intent;
    }

    /**
     * Returns true only when the intent is non-null and carries a data Uri; a null intent or one
     * without data gives false. The data string is logged but not otherwise used.
     */
    public static boolean handleIntentData(Intent intent) {

        boolean isUriOfWebIntent = false;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String string = intent.getDataString();
                LogUtils2.log(TAG, string);
                isUriOfWebIntent = true;
            }
        }

        return isUriOfWebIntent;
    }

    /**
     * Without LinkMovementMethod the TextView does not dispatch clicks to the ClickableSpans built
     * in setupText.
     */
    public void enableLinkMovement() {
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Margins must be set before the text is rebuilt; setupText clears the text first, so calling
     * applyStyle again does not duplicate content.
     */
    public void applyStyle() {
        updateMargins();

        Drawable drawable = ResourceUtils.getDrawable(R.drawable.common_bg_checkbox_selector);
        // setCompoundDrawables uses the drawable's own bounds, so the checkbox image is given an
        // explicit tp_32 square here or it would not be drawn at a usable size.
        drawable.setBounds(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.tp_32), ResourceUtils.getDimensionPixelSize(R.dimen.tp_32));
        checkBox.setCompoundDrawables(drawable, null, null, null);

        FastUiUtils.setBackgroundColor(rootLayout, R.color.n_main_bg_color);
        FastUiUtils.setTextColor(titleText, 2131558606);
        FastUiUtils.setTextColor(contentText, R.color.n_sub_text_color);
        FastUiUtils.setTextColor(checkBox, 2131558604);
        FastUiUtils.setBackground((View) agreeButton, R.drawable.n_common_new_ui_btn_blue_selector);
        FastUiUtils.setTextColor(agreeButton, R.color.n_main_white_color);

        setupText();
    }

    private void updateMargins() {
        // Only a screen type of exactly 1 selects the larger margins (tp_129, tp_98, tp_235,
        // tp_90); any other value takes the smaller set.
        boolean is1280x800 = DensityUtil.getScreenType() == 1;
        boolean is1920x1200 = !is1280x800;

        // LayoutParams here is RelativeLayout.LayoutParams, so each of these four views must sit
        // directly inside a RelativeLayout or the cast throws.
        LayoutParams contentParams = (LayoutParams) contentLayout.getLayoutParams();
        if (is1920x1200) {
            contentParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_46);
        } else {
            contentParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_129);
        }
        contentLayout.setLayoutParams(contentParams);
        
        LayoutParams checkBoxParams = (LayoutParams) checkBox.getLayoutParams();
        if (is1920x1200) {
            checkBoxParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_32);
        } else {
            checkBoxParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_98);
        }
        checkBox.setLayoutParams(checkBoxParams);

        LayoutParams bottomParams = (LayoutParams) bottomLayout.getLayoutParams();
        if (is1920x1200) {
            bottomParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_123);
        } else {
            bottomParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_235);
        }
        bottomLayout.setLayoutParams(bottomParams);

        LayoutParams btnParams = (LayoutParams) agreeButton.getLayoutParams();
        if (is1920x1200) {
            btnParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_32);
        } else {
            btnParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tp_90);
        }
        agreeButton.setLayoutParams(btnParams);
    }

    private void setupText() {
        // The text is cleared first because everything below is appended, and a second call would
        // otherwise repeat all the content.
        contentText.setText("");

        int contentColor = FastUiUtils.getColor(R.color.n_sub_text_color);

        String userPrivacyText = FastUiUtils.getString(R.string.disclaimer_user_privacy_policy);
        SpannableString hyperText = new SpannableString(userPrivacyText);

        PolicyLinkSpan privacyLinkSpan = new PolicyLinkSpan(userPrivacyText);
        // INCLUSIVE_EXCLUSIVE over the whole string makes the full link text clickable; the span
        // holds the same string so the click handler can match it.
        hyperText.setSpan(privacyLinkSpan, 0, hyperText.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        String userAgreementText = FastUiUtils.getString(R.string.disclaimer_user_agreement);
        SpannableString userAgreement = new SpannableString(userAgreementText);

        PolicyLinkSpan agreementLinkSpan = new PolicyLinkSpan(userAgreementText);
        userAgreement.setSpan(agreementLinkSpan, 0, userAgreement.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString reading = new SpannableString(FastUiUtils.getString(R.string.read_agree));
        reading.setSpan(new ForegroundColorSpan(contentColor), 0, reading.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The appended order sets the sentence: the read-agree prefix, the privacy link, the
        // joining word, the agreement link, then detail texts one to five.
        contentText.append(reading);
        contentText.append(hyperText);

        SpannableString and = new SpannableString("和");
        and.setSpan(new ForegroundColorSpan(contentColor), 0, and.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.append(and);

        contentText.append(userAgreement);

        appendSpannedText(R.string.disclaimer_content_detail1);

        appendSpannedText(R.string.disclaimer_content_detail2);

        appendSpannedText(R.string.disclaimer_content_detail3);

        appendSpannedText(R.string.disclaimer_content_detail4);
        
        appendSpannedText(R.string.disclaimer_content_detail5);
    }

    /**
     * Appends one string resource in the plain content colour, so the detail paragraphs match the
     * non-link text.
     */
    private void appendSpannedText(final int stringResourceId) {
        int contentColor = FastUiUtils.getColor(R.color.n_sub_text_color);

        String detail = FastUiUtils.getString(stringResourceId);
        SpannableString spannable = new SpannableString(detail);

        spannable.setSpan(new ForegroundColorSpan(contentColor), 0, spannable.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.append(spannable);
    }

    /**
     * Matches the span's text against the current string resources; if both resources held equal
     * text, only the privacy branch would run. Text matching neither does nothing.
     */
    private void processHyperLinkClick(final String text) {
        if (text.equals(FastUiUtils.getString(R.string.disclaimer_user_privacy_policy))) {
            LogUtils2.log("processHyperLinkClick", text);
            if (listener != null) {
                listener.onPrivacyPolicyClick();
            }
        } else if (text.equals(FastUiUtils.getString(R.string.disclaimer_user_agreement))) {
            if (listener != null) {
                listener.onUserAgreementClick();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.disclaimer_btn_agree) {
            isFirstTimeLaunch = false;
            // The saved flag is the inverse of the checkbox: checked stores false with the current
            // version name, unchecked stores true.
            if (checkBox.isChecked()) {
                NaviCore.getSettings().setShowDisclaimer(false, PackageUtils.getVersionName());
            } else {
                NaviCore.getSettings().setShowDisclaimer(true, PackageUtils.getVersionName());
            }

            // Hiding triggers onVisibilityChanged, which unregisters this view from
            // DisplayStateManager.
            this.setVisibility(View.GONE);
            if (listener != null) {
                // The listener gets the pending intent, which may be null, plus whether it carries
                // a data Uri. For example, an intent with data gives (intent, true) and none gives
                // (null, false).
                listener.onAgree(firstIntent, handleIntentData(firstIntent));
            }

            // The intent is cleared after delivery so a later agree does not pass it on again.
            firstIntent = null;
            if (disappearListener != null) {
                disappearListener.onClick(v);
                disappearListener = null;
            }

        } else if (v.getId() == R.id.disclaimer_checkbox_container) {
            // Tapping the container toggles the checkbox, giving the whole row one touch target.
            if (checkBox != null) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }

    /*
     * 实现DisplayStateListener中的方法
     */
    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        return (this.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        registerDisplayState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerDisplayState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        DisplayStateManager.getInstance().unregister(this);
    }

    /**
     * Keeps the registration in step with visibility: registered only while VISIBLE, unregistered
     * for INVISIBLE or GONE. It runs on attach and on every visibility change.
     */
    private void registerDisplayState() {
        if (this.getVisibility() == View.VISIBLE) {
            DisplayStateManager.getInstance().register(this);
        } else {
            DisplayStateManager.getInstance().unregister(this);
        }
    }

    /**
     * Static, so a callback set here applies to whichever instance is agreed to next, and is
     * cleared once it fires.
     */
    public static void setDisclaimPolicyDisappearListener(final OnClickListener listener) {
        disappearListener = listener;
    }
}
