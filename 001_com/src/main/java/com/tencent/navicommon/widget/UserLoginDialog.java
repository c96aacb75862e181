/*
 * Shows a non-cancellable two-button dialog asking the user to accept two privacy documents, with
 * agree on the left and disagree on the right. Once the dialog is created, the two bracketed
 * titles in the content text become highlighted clickable spans. Tapping a title dismisses the
 * dialog and opens a policy page fragment from the host fragment, passing a bundle of day and
 * night page addresses. It then tells the listener which document was chosen.
 */
package com.tencent.navicommon.widget;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.tencent.navicommon.R;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.dialog.TwoBtnCommonDialog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.StringUtils;

import app.skin3.ResourceUtils2;

/**
 * 首次用户登录协议确认弹窗
 */
public class UserLoginDialog extends TwoBtnCommonDialog {

    private static final String TAG = "UserLoginDialog";

    private final static String TITLE = "是否同意以下协议？";
    private final static String LEFT_TEXT = "同意";
    private final static String RIGHT_TEXT = "不同意";
    private final static String CONTENT = "阅读并同意\n《隐私协议》《示例隐私政策》";

    /**
     * Document keys passed to createPolicyServiceAgreement and to onPrivacyPolicyClick.
     */
    public static final int TYPE_POLICY_CAR_PHONE_LINK = 0x00;
    public static final int TYPE_POLICY_MAP_LINK = 0x01;

    private final BaseNewFragment mHostFragment;

    public UserLoginDialog(@NonNull BaseNewFragment hostFragment, OnLoginDialogClickListener onDialogClickListener) {
        // requireContext throws IllegalStateException if the host fragment is not attached to a
        // context.
        super(hostFragment.requireContext());
        mHostFragment = hostFragment;
        // Stored in the base class. The span handlers read it back as mListener and call
        // onPrivacyPolicyClick only when it implements OnLoginDialogClickListener.
        setListener(onDialogClickListener);
        setTitleTv(TITLE);
        setContentText(CONTENT);
        setLeftBtnText(LEFT_TEXT);
        setRightBtnText(RIGHT_TEXT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void setContentHighLight() {
        SpannableStringBuilder span = StringUtils.highlightPolicyText(CONTENT,
                ResourceUtils2.getColor(R.color.text_main_highlight),
                new Pair<>("《隐私协议》", () -> {
                    // When AppUtils.isSingleClick rejects the tap for this TAG, the handler does
                    // nothing.
                    if (!AppUtils.isSingleClick(TAG)) return;
                    handlePrivacyPolicyClick(TYPE_POLICY_CAR_PHONE_LINK);
                    if (mListener instanceof OnLoginDialogClickListener) {
                        ((OnLoginDialogClickListener) mListener).onPrivacyPolicyClick(TYPE_POLICY_CAR_PHONE_LINK);
                    }
                }),
                new Pair<>("《示例隐私政策》", () -> {
                    if (!AppUtils.isSingleClick(TAG)) return;
                    handlePrivacyPolicyClick(TYPE_POLICY_MAP_LINK);
                    if (mListener instanceof OnLoginDialogClickListener) {
                        ((OnLoginDialogClickListener) mListener).onPrivacyPolicyClick(TYPE_POLICY_MAP_LINK);
                    }
                }));

        if (getContentTv() != null) {
            // LinkMovementMethod routes touches to the clickable spans; without it, taps on the
            // titles do nothing.
            getContentTv().setMovementMethod(LinkMovementMethod.getInstance());
            getContentTv().setText(span);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spans replace the plain CONTENT text set in the constructor.
        setContentHighLight();
    }

    public void handlePrivacyPolicyClick(int key) {
        // Dismisses first. It then passes the host fragment's tag as the bundle's from value and
        // opens the page by fragment name.
        dismissSafely();
        Bundle bundle = createPolicyServiceAgreement(mHostFragment.getTag(), key);
        mHostFragment.openFragment("PolicyLinkFragment", bundle);
    }

    public Bundle createPolicyServiceAgreement(String from, int key) {
        String dayUrl;
        String nightUrl;
        // Only key 0 picks the first document; any other value, including unknown ones, falls
        // through to the second. Both documents get the same title.
        if (key == TYPE_POLICY_CAR_PHONE_LINK) {
            dayUrl = "https://policy.example/ua/v5/map_car_andmobile_privacy_agreement_day.html";
            nightUrl = "https://policy.example/ua/v5/map_car_andmobile_privacy_agreement_night.html";
        } else {
            dayUrl = "https://policy.example/ua/v5/qmap-private-day.html";
            nightUrl = "https://policy.example/ua/v5/qmap-private-night.html";
        }
        Bundle data = new Bundle();
        data.putString("BUNDLE_KEY_URL_DAY", dayUrl);
        data.putString("BUNDLE_KEY_URL_NIGHT", nightUrl);
        data.putString("BUNDLE_KEY_TITLE", "隐私协议");
        data.putString("from", from);
        return data;
    }

    /**
     * Uses the same bundle keys as the key-based overload, but with caller-supplied addresses and
     * title.
     */
    public Bundle createPolicyServiceAgreement(String from, String urlDay, String urlNight, String title) {
        Bundle data = new Bundle();
        data.putString("BUNDLE_KEY_URL_DAY", urlDay);
        data.putString("BUNDLE_KEY_URL_NIGHT", urlNight);
        data.putString("BUNDLE_KEY_TITLE", title);
        data.putString("from", from);
        return data;
    }

    public interface OnLoginDialogClickListener extends OnDialogClickListener {

        /**
         * Receives TYPE_POLICY_CAR_PHONE_LINK or TYPE_POLICY_MAP_LINK after the dialog has been
         * dismissed and the page opened.
         */
        void onPrivacyPolicyClick(int key);

    }

}
