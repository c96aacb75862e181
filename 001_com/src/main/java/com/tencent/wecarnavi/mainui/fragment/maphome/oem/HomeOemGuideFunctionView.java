/*
 * A single guide item that shows an icon, a title, a sub-icon and a subtitle for one function
 * type. The constructor inflates the layout into this view. setFunctionType then fills all four
 * views from fixed drawable and string resources chosen by the type.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.oem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

/**
 * OEM引导页功能项
 */
public class HomeOemGuideFunctionView extends RelativeLayout {

    private final String logTag = HomeOemGuideFunctionView.class.getSimpleName();

    /**
     * The inflate call attaches to this view and returns it, so rootView is this view itself.
     */
    private View rootView;

    private ImageView iconView;
    private TextView titleView;
    private ImageView subIconView;
    private TextView subtitleView;

    public HomeOemGuideFunctionView(Context context) {
        this(context, null);
    }

    public HomeOemGuideFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOemGuideFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_oem_guide_function_item_view, this);
        iconView = (ImageView) rootView.findViewById(R.id.oem_function_icon);
        titleView = (TextView) rootView.findViewById(R.id.oem_function_title);
        subIconView = (ImageView) rootView.findViewById(R.id.oem_function_sub_icon);
        subtitleView  = (TextView) rootView.findViewById(R.id.oem_function_subtitle);
    }

    /**
     * Each of PUSH_POI, TEAM_TRIP, TEAM_SHARE and PAY_PARK sets all four views, while CONTENT
     * leaves them as inflated. Calling it again with a different type overwrites every view, so
     * one item can be reused for another type. A null type throws NullPointerException at the
     * switch.
     */
    @SuppressWarnings("ResourceType")
    public void setFunctionType(IHomeOemGuideView.FunctionType type) {
        switch (type) {
            case PUSH_POI:
                // 一句话推送
                FastUiUtils.setImage(iconView, R.drawable.home_btn_seam_push_poi);
                titleView.setText(FastUiUtils.getString(R.string.push_place_function_title));
                FastUiUtils.setImage(subIconView, R.drawable.home_btn_push_poi);
                subtitleView.setText(FastUiUtils.getString(R.string.push_place_function_subtitle));
                break;
            case TEAM_TRIP:
                // 组队找人
                FastUiUtils.setImage(iconView, R.drawable.home_btn_teamtrip);
                titleView.setText(FastUiUtils.getString(R.string.team_trip_function_title));
                FastUiUtils.setImage(subIconView, R.drawable.team_trip_oem_image);
                subtitleView.setText(FastUiUtils.getString(R.string.team_trip_function_subtitle));
                break;
            case TEAM_SHARE:
                // 位置共享
                FastUiUtils.setImage(iconView, R.drawable.home_btn_seam_real_time_share);
                titleView.setText(FastUiUtils.getString(R.string.real_time_share_function_title));
                FastUiUtils.setImage(subIconView, R.drawable.team_positon_share_oem_image);
                subtitleView.setText(FastUiUtils.getString(R.string.real_time_share_function_subtitle));
                break;
            // PAY_PARK runs on into default, which only breaks, so it ends the same way as the
            // other cases.
            case PAY_PARK:
                // 微信支付停车费
                FastUiUtils.setImage(iconView, R.drawable.home_btn_seam_pay_park);
                titleView.setText(FastUiUtils.getString(R.string.pay_park_function_name));
                FastUiUtils.setImage(subIconView, R.drawable.park_pay_oem_image_small);
                subtitleView.setText(FastUiUtils.getString(R.string.pay_park_function_subtitle));
            default:
                break;
        }
    }
}
