/*
 * Shows one camera alert: an icon for the camera kind and the remaining distance, with the number
 * drawn larger and in bold. Callers use showCamera for types whose icon shows a speed limit and
 * showOtherCamera for the fixed-icon types. Both format the distance through StringUtils, restyle
 * it with formatDistance, then pass through setExceed. The exceed field is the only state, and it
 * picks between the normal and the over-limit background and text color.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;

/**
 * 导航测速提示（距离电子眼）
 */
public class ElectronicEyeLayout extends RelativeLayout {

    /**
     * Resolved once per process from the application context, so getSpeedLimitIcon looks up
     * drawables in the app's own package whatever Context inflated the view.
     */
    private final static String PACKAGE_NAME = AppUtils.getContext().getPackageName();

    ImageView cameraIcon;
    TextView distanceText;
    /**
     * Starts false, matching the normal style; updateStyle reads it to pick the background and
     * text color.
     */
    private boolean exceed = false;

    /**
     * Read during field initialization, which runs after the RelativeLayout constructor, so
     * getResources already has a context here.
     */
    Resources resources = getResources();

    public ElectronicEyeLayout(Context context) {
        this(context, null);
    }

    public ElectronicEyeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Starts with the cruise-panel background. Since exceed starts false, a first
        // setExceed(false) does not replace it, and only a real change of state applies the
        // assist-guide backgrounds.
        ResourceUtils.setBackground(this, R.drawable.sdk_cruise_panel_normal_bg);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.sdk_electronic_eye_layout, this);
        cameraIcon = (ImageView) view.findViewById(R.id.sdk_camera_ic);
        distanceText = (TextView) view.findViewById(R.id.sdk_distance_tv);
    }

    /**
     * speedLimit only matters for cameraType 15 or 20; for any other type getSpeedLimitIcon yields
     * 0.
     */
    public void showCamera(int cameraType, int speedLimit, int distance, boolean exceed) {
        LogUtils2.log("SpeedCameraLayout", "SpeedCameraLayout show camera type: " + cameraType + " " + speedLimit + " " +
                              distance + " " + exceed);
        int iconId = getSpeedLimitIcon(cameraType, speedLimit);
        ResourceUtils.setImageResource(cameraIcon, iconId);

        String distanceStr = StringUtils.formatDistance(distance, StringUtils.UnitLangEnum.ZH);
        distanceText.setText(formatDistance(distanceStr));
        setExceed(exceed);
    }

    /**
     * Unlike showCamera, this always returns to the normal style by passing false to setExceed.
     */
    public void showOtherCamera(int cameraType, int distance, boolean exceed) {
        LogUtils2.log("SpeedCameraLayout", "SpeedCameraLayout show other camera type: " + cameraType + " " + distance +
                " " + exceed);
        int iconId = getCameraIcon(cameraType);
        ResourceUtils.setImageResource(cameraIcon, iconId);

        String distanceStr = StringUtils.formatDistance(distance, StringUtils.UnitLangEnum.ZH);
        distanceText.setText(formatDistance(distanceStr));
        setExceed(false);
    }

    // 数字与单位分开显示，数字加粗
    private SpannableString formatDistance(String distance) {
        String unit = distance.replaceAll("[\\\\" + "u4e00-\\\\u9fa5]", "").replace(".", "");
        String num = distance.replaceAll("[^(0-9)|^.]", "");
        // Two spaces separate number and unit. With num "350", the number span covers indices 0 to
        // 3 and the unit span starts at 4, so the second space and the unit share the smaller unit
        // size while the first space gets no size span.
        String tmpStr = num + "  " + unit;
        SpannableString spanStr = new SpannableString(tmpStr);
        spanStr.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimensionPixelSize(R.dimen.sdk_speed_camera_text_size)), 0, num.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimensionPixelSize(R.dimen.sdk_speed_camera_unit_text_size)),
                        num.length() + 1, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Both handled types build the same resource name, so speedLimit 60 gives sdk_speed_limit_60.
     * getIdentifier returns 0 when no such drawable exists, and any other cameraType also gives 0.
     */
    private int getSpeedLimitIcon(int cameraType, int speedLimit) {
        int iconId = 0;
        if (15 == cameraType) {
            iconId = resources.getIdentifier("sdk_speed_limit_" + speedLimit, "drawable", PACKAGE_NAME);
        } else if (20 == cameraType) {
            iconId = resources.getIdentifier("sdk_speed_limit_" + speedLimit, "drawable", PACKAGE_NAME);
        }
        return iconId;
    }

    private int getCameraIcon(int cameraType) {
        int iconId;
        switch (cameraType) {
            case 16:// 红绿灯拍照
                iconId = R.drawable.sdk_ic_trafficlight;
                break;
            case 17:// 违章拍照
                iconId = R.drawable.sdk_ic_camera;
                break;
            case 18:
                iconId = R.drawable.sdk_ic_heru;
                break;
            case 19:
                iconId = R.drawable.sdk_ic_hov;
                break;
            default:
                iconId = 0;
                break;
        }
        return iconId;
    }

    /**
     * Guarded by equality, so repeated updates with an unchanged flag skip the background and
     * color work.
     */
    public void setExceed(boolean exceed) {
        if (this.exceed != exceed) {
            this.exceed = exceed;
            updateStyle();
        }
    }

    /**
     * Public, so callers can reapply the current state's background and color without toggling the
     * flag.
     */
    public void updateStyle() {
        if (exceed) {
            ResourceUtils.setBackground(ElectronicEyeLayout.this, R.drawable.sdk_bg_speed_camera_exceed);
            distanceText.setTextColor(ResourceUtils.getColor(R.color.sdk_common_assist_guide_exceed_text_color));
        } else {
            ResourceUtils.setBackground(ElectronicEyeLayout.this, R.drawable.sdk_common_bg_assist_guide);
            distanceText.setTextColor(ResourceUtils.getColor(R.color.sdk_common_assist_guide_text_color));
        }
    }
}
