/*
 * Builds a status-bar tip panel that inflates its own layout, caches the child views and applies
 * skin resources. Taps on the cancel icon and the button text go to two optional TipListener
 * callbacks, which can be set at any time. showTip fills in the message, icon, background and
 * button for each tip. refresh reapplies the normal, non-alarm skin, so calling it after an alarm
 * tip brings back the normal panel background and button color.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.statusbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

public class NaviDataTipView extends RelativeLayout{
    private LinearLayout tipLayout;
    private TextView messageView;
    private TextView clickView;
    private ImageView messageIcon;
    private ImageView cancelIcon;
    private TipListener cancelListener;
    private TipListener clickListener;

    public NaviDataTipView(Context context) {
        super(context);
        initViews();
    }

    public NaviDataTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NaviDataTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors call this. The layout is inflated with attachToRoot true, so the
     * children live inside this view and the lookups below search this view's subtree.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.a_view_data_tip, this, true);
        tipLayout = (LinearLayout) view.findViewById(ResourceIds.IdRes.n_status_bar_data_tip_layout);
        messageView = (TextView) view.findViewById(ResourceIds.IdRes.n_status_bar_tip_message_tv);
        clickView = (TextView) view.findViewById(ResourceIds.IdRes.n_status_bar_tip_click_tv);
        messageIcon = (ImageView) view.findViewById(ResourceIds.IdRes.n_status_bar_tip_message_icon);
        cancelIcon = (ImageView) view.findViewById(ResourceIds.IdRes.n_status_bar_tip_cancle_iv);

        // The listener field is read when the tap happens, not when it is wired here, so
        // setCancelListener may come after construction; while it is null the tap does nothing.
        cancelIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction();
                }
            }
        });

        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAction();
                }
            }
        });
        applyTheme();
    }

    /**
     * Sets only the normal look; the alarm look is chosen per tip in showTip.
     */
    private void applyTheme() {
        FastUiUtils.setSkinDrawable(cancelIcon, ResourceIds.DrawableRes.sdk_rg_ic_close_selector);
        FastUiUtils.setSkinDrawable(tipLayout, ResourceIds.DrawableRes.sdk_panel_bg);
        FastUiUtils.setSkinTextColor(messageView, ResourceIds.ColorRes.n_maphome_tip_text_color);
        FastUiUtils.setSkinBackgroundColor((View) clickView, ResourceIds.ColorRes.n_status_bar_data_tip_click);
    }



    public void refresh() {
        applyTheme();
    }

    /**
     * Each call makes the panel visible and overwrites every part, so nothing carries over from
     * the previous tip. Example: ("msg", "Go", null, true) hides the icon, shows the alarm
     * background and shows "Go" on the alarm click color.
     */
    public void showTip(String message, String buttonText, Drawable drawable, boolean isAlarm){
        Logger2.log("FuelManager", message + " " + buttonText);
        tipLayout.setVisibility(VISIBLE);
        messageView.setText(message);

        if(drawable != null){
            messageIcon.setVisibility(VISIBLE);
            messageIcon.setBackground(drawable);
        }else {
            messageIcon.setVisibility(GONE);
        }

        // The alarm background is set directly rather than through the skin helper, so a later
        // refresh replaces it with the normal panel background.
        if (isAlarm){
            tipLayout.setBackgroundResource(ResourceIds.DrawableRes.sdk_panel_alarm_bg);
        }else{
            FastUiUtils.setSkinDrawable(tipLayout, ResourceIds.DrawableRes.sdk_panel_bg);
        }

        // A null or empty buttonText hides the button whatever isAlarm is, so clickListener cannot
        // fire for that tip.
        if (TextUtils.isEmpty(buttonText)) {
            clickView.setVisibility(GONE);
        }else {
            clickView.setVisibility(VISIBLE);
            clickView.setText(buttonText);
            if (isAlarm){
                clickView.setBackgroundColor(FastUiUtils.getSkinColor(ResourceIds.ColorRes.n_status_bar_data_tip_alarm_click));
            }else{
                FastUiUtils.setSkinBackgroundColor((View) clickView, ResourceIds.ColorRes.n_status_bar_data_tip_click);
            }
        }
    }

    /**
     * Callback with no arguments, used for both the cancel tap and the button tap.
     */
    public interface TipListener{
        void onAction();
    }

    public void setCancelListener(TipListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setClickListener(TipListener clickListener) {
        this.clickListener = clickListener;
    }

}
