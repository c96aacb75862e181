/*
 * Sets up a BaseView with SpeedLimitZoneUpdateInfo as its type parameter. It inflates
 * view_route_guide_speed_zone_info and keeps references to an animation view and four text views.
 * The constructor loads a min and max height and the fade-in and fade-out animations. No code here
 * writes data into the views.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.taes.util.ResourceUtil;

public class ZalnoZaInfoView extends BaseView<SpeedLimitZoneUpdateInfo> {

    public View animationView;
    public TextView avgSpeedTipsText;
    public TextView avgSpeedValueText;
    public TextView remainDistanceText;
    public TextView speedLimitText;

    public Animation  fadeInAnim;
    public Animation  fadeOutAnim;

    public int minHeight;
    public int maxHeight;

    public ZalnoZaInfoView(Context context,
        AttributeSet attrs) {
        super(context, attrs);

        // Passes the view itself to setEmptyTouchListener.
        setEmptyTouchListener(this);
        // The two heights come from dp_30 and dp_48.
        minHeight = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        maxHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        // mContext is inherited from BaseView and must already be set when the parent constructor
        // returns.
        fadeInAnim = ResourceUtil.loadAnimation(mContext, R.anim.anim_fade_in);
        fadeOutAnim = ResourceUtil.loadAnimation(mContext, R.anim.anim_fade_out);
    }

    @Override
    public int getLayout() {
        return R.layout.view_route_guide_speed_zone_info;
    }

    @Override
    public void initView() {
        animationView = findViewById(R.id.view_animation);
        avgSpeedTipsText = findViewById(R.id.tv_avg_speed_tips);
        avgSpeedValueText = findViewById(R.id.tv_avg_speed_value);
        remainDistanceText = findViewById(R.id.tv_remain_dis_value);
        speedLimitText = findViewById(R.id.tv_speed_limit);
    }

    @Override
    public ViewGroup getRoot() {
        // The root reported to BaseView is the layout's pcl_route_guide_speed_zone_info_root
        // container, not this view.
        return (ViewGroup) findViewById(R.id.pcl_route_guide_speed_zone_info_root);
    }

    @Override
    public int getViewHeight() {
        // The reported height is a fixed dp_128.
        return getResources().getDimensionPixelOffset(R.dimen.dp_128);
    }

}
