/*
 * Shows the current speed as a number with a unit label inside an inflated layout, switching
 * background and text colours to an exceed style while the over-speed flag is set. setSpeed
 * touches the views only when the speed value or the flag actually changes, so repeated calls with
 * the same values do no view work.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * 当前车速显示
 */
public class CurrentSpeedLayout extends FrameLayout {
    private View speedLayout;
    private TextView speedText;
    private TextView unitText;

    /**
     * Starting state is 0 and not over speed, so the layout first shows "0" in the normal style.
     */
    private boolean overSpeed = false;
    private int speed = 0;

    public CurrentSpeedLayout(Context context) {
        super(context);
        init(context);
        applyTheme();
    }

    public CurrentSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        applyTheme();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_current_speed_layout, this);
        speedLayout = findViewById(ResourceIds.IdRes.sdk_layout_current_speed);
        speedText = (TextView) findViewById(ResourceIds.IdRes.sdk_text_current_speed);
        speedText.setText(String.valueOf(speed));
        unitText = (TextView) findViewById(ResourceIds.IdRes.sdk_text_kmh);
    }

    public void applyTheme() {
        if (overSpeed) {
            ViewUtils.setBackground(speedLayout, ResourceIds.DrawableRes.sdk_bg_speed_camera_exceed);
            ViewUtils.setTextColor(speedText, ResourceIds.ColorRes.sdk_current_speed_text_exceed);
            ViewUtils.setTextColor(unitText, ResourceIds.ColorRes.sdk_current_speed_text_exceed);
        } else {
            ViewUtils.setBackground(speedLayout, ResourceIds.DrawableRes.sdk_common_bg_assist_guide);
            ViewUtils.setTextColor(speedText, ResourceIds.ColorRes.sdk_current_speed_text);
            ViewUtils.setTextColor(unitText, ResourceIds.ColorRes.sdk_current_speed_text);
        }
    }

    /**
     * Negative speeds are ignored entirely, including the flag: setSpeed(-1, true) leaves both the
     * number and the style unchanged.
     */
    public void setSpeed(int speed, boolean overSpeed) {
        if (speed < 0) {
            return;
        }

        if (this.speed != speed) {
            this.speed = speed;
            speedText.setText(String.valueOf(this.speed));
        }

        // The style is re-applied only when the over-speed flag flips.
        if (this.overSpeed != overSpeed) {
            this.overSpeed = overSpeed;
            applyTheme();
        }
    }
}
