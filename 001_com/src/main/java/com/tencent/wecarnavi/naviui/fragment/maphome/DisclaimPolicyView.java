/*
 * Shows a full-screen disclaimer overlay, takes every touch on its background so nothing beneath
 * reacts, and passes button and link clicks to a PolicyViewListener. Pressing OK clears the static
 * shouldShowPolicy flag and stores through NetworkState whether the disclaimer should appear
 * again, based on the "no more" checkbox. It then hides the view and gives the static firstIntent,
 * with a flag for whether it carries a data URI, to onAccept. Because firstIntent is static and
 * read at OK time, callers should store it with setFirstIntent before the user accepts. LinkSpan
 * sends taps on link text to onLink1Click or onLink2Click by comparing its key with two string
 * resources.
 */
package com.tencent.wecarnavi.naviui.fragment.maphome;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

/**
 * 免责声明展示View
 */
public class DisclaimPolicyView extends RelativeLayout implements View.OnClickListener {
    private Button okButton;
    private PolicyViewListener listener;
    /**
     * Package-private; when OK is pressed, its checked state decides whether the disclaimer is
     * stored as shown again (unchecked) or not (checked).
     */
    CheckBox noMoreCheckBox;
    /**
     * Receives the text that appendColoredText adds, so repeated calls build the content in call
     * order.
     */
    TextView contentText;

    /**
     * A larger tap target around the checkbox; tapping it flips the checkbox through onClick.
     */
    private View checkBoxArea;
    private static String TAG = "DisclaimPolicyView";
    private Button exitButton;
    /**
     * 当前是否应该显示免责声明页面
     */
    public static boolean shouldShowPolicy = true;
    /**
     * 保存当前已经接收到的那个可以触发免责声明页面View显示的Intent
     */
    public static Intent firstIntent = null;

    public PolicyViewListener getOnDisclaimPolicyViewListener() {
        return listener;
    }

    /**
     * All three constructors end in initView, so the view works the same whether built from XML or
     * from code.
     */
    public DisclaimPolicyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DisclaimPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DisclaimPolicyView(Context context) {
        super(context);
        initView(context);
    }

    public void setOnDisclaimPolicyViewListener(PolicyViewListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search this view's own tree.
        View view = inflater.inflate(AppResources.LayoutRes.n_dislaimer_layout_laucher, this);
        okButton = (Button) view.findViewById(AppResources.IdRes.n_ok);
        exitButton = (Button) view.findViewById(AppResources.IdRes.n_btn_exit);

        noMoreCheckBox = (CheckBox) view.findViewById(AppResources.IdRes.nomore_cb);
        contentText = (TextView) view.findViewById(AppResources.IdRes.n_disclaimer_content);
        checkBoxArea = view.findViewById(AppResources.IdRes.n_view_checkBox);

        okButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        checkBoxArea.setOnClickListener(this);

        // Returning true takes every touch that reaches the overlay background, so views
        // underneath never get it; the buttons still get their own clicks first.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public static boolean isShowPolicy() {
        return shouldShowPolicy;
    }

    /**
     * Set first Intent
     */
    public static void setFirstIntent(Intent intent) {
        firstIntent = intent;
    }

    /**
     * 判断Intent是否携带数据
     */
    public static boolean hasIntentData(Intent intent) {
        // Returns true only when the intent is non-null and has a data URI whose string form is
        // non-null; a null intent or one without data gives false.
        boolean bData = false;
        if (intent != null) {
            if (intent.getData() != null) {
                String data = intent.getDataString();
                if (data != null) {
                    bData = true;
                }
            }

        }
        return bData;
    }

    /**
     * 添加彩色字体
     */
    final void appendColoredText(int resId) {
        // Wraps the whole string resource in one colour span (0 to its length) and appends it;
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this colour.
        int color = getResources().getColor(AppResources.ColorRes.n_white_50);
        SpannableString spanStr = new SpannableString(ThemeUtils.getString(resId));
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spanStr.setSpan(span, 0, spanStr.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.append(spanStr);
    }

    @Override
    public void onClick(View v) {
        // Sends the click to a branch by view id; ids other than the three below do nothing.
        if (v.getId() == AppResources.IdRes.n_ok) {
            // Cleared before the listener runs, so code called from onAccept already sees
            // isShowPolicy() as false.
            shouldShowPolicy = false;
            // Checked means "don't show again", so false is stored; unchecked stores true and the
            // disclaimer appears on the next launch.
            if (noMoreCheckBox.isChecked()) {
                NetworkState.getInstance().setShowDisclaimer(false, PackageUtils.getPackageName());
            } else {
                NetworkState.getInstance().setShowDisclaimer(true, PackageUtils.getPackageName());
            }
            setVisibility(GONE);

            if (listener != null) {
                // firstIntent may be null here, in which case hasIntentData gives false and the
                // listener gets (null, false).
                listener.onAccept(firstIntent, hasIntentData(firstIntent));
            }
            // Reset after delivery so a later accept in any instance cannot replay the same
            // intent.
            firstIntent = null;
        } else if (v.getId() == AppResources.IdRes.n_btn_exit) {
            if (listener != null) {
                // Exit only tells the listener; the view stays visible and no flag or stored
                // setting changes.
                listener.onExitClick();
            }
        } else if (v.getId() == AppResources.IdRes.n_view_checkBox) {
            if (noMoreCheckBox != null) {
                // Flips the current state, so two taps on the area return it to where it was.
                noMoreCheckBox.setChecked(!(noMoreCheckBox.isChecked()));
            }
        }
    }

    /**
     * Clickable link text whose key is compared with two string resources at tap time; a key
     * matching neither does nothing, and the key must be non-null or equals throws.
     */
    final class LinkSpan extends ClickableSpan {
        String linkKey;

        public LinkSpan(String linkKey) {
            this.linkKey = linkKey;
        }

        public final void updateDrawState(TextPaint ds) {
            // Draws link text in the checkbox text colour with an underline, replacing the default
            // link look.
            ds.setColor(getResources().getColor(AppResources.ColorRes.n_disclaim_policy_view_checkbox_text_color));
            ds.setUnderlineText(true);
        }

        public final void onClick(View widget) {
            String strLink1 = ThemeUtils.getString(AppResources.StringRes.aLink1);
            String strLink2 = ThemeUtils.getString(AppResources.StringRes.aLink2);

            if (linkKey.equals(strLink1)) {
                if (DisclaimPolicyView.this.listener != null)
                    DisclaimPolicyView.this.listener.onLink1Click();
            } else if (linkKey.equals(strLink2)) {
                if (DisclaimPolicyView.this.listener != null)
                    DisclaimPolicyView.this.listener.onLink2Click();
            }
        }
    }

    /**
     * 基于声明页的操作监听器
     */
    public interface PolicyViewListener {
        public void onLink1Click();

        public void onLink2Click();

        /**
         * intent is the stored first intent or null; hasData is the hasIntentData result for it.
         */
        public void onAccept(Intent intent, boolean hasData);

        public void onPolicyCancel();

        public void onExitClick();
    }
}
