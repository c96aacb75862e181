/*
 * Shows the speed limit, average speed and remaining distance for a speed-limit zone, switching to
 * warning colours when the average-speed status is 4. updateInfo stores the latest info and either
 * fills the labels or hides the view, so initView must have bound the text views first. show and
 * hide also toggle an optional outer container so it follows this view's visibility.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.R;

import skin.theme.SkinViewAttrUtils;

public class ZoneSpeedView extends BaseView<SpeedLimitZoneUpdateInfo> {

    public View rootView;
    public TextView zoneSpeedText;
    public TextView averageSpeedText;
    public TextView zoneAverageText;
    public TextView leftDistanceText;
    public TextView zoneLeftText;

    public View container;
    public SpeedLimitZoneUpdateInfo speedLimitInfo;
    /**
     * Field initialisers run after the superclass constructor, so getResources is available here.
     */
    public int speedTextSize = getResources().getDimensionPixelOffset(R.dimen.skin_text_size_3);
    public int numberTextSize = getResources().getDimensionPixelOffset(R.dimen.skin_text_number_size_3);


    public ZoneSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoneSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Only drops the stored info. The view keeps its current content until the next updateInfo or
     * hide.
     */
    public void clearInfo() {
        speedLimitInfo = null;
    }

    /**
     * Takes metres. From 1000 up it returns kilometres: remainders of 50 to 949 get one decimal
     * and others none, while 100 km or more uses integer division. For example, 1234 gives "1.2",
     * 1980 gives "2", 1020 gives "1" and 123456 gives "123". Below 1000 the metres are returned as
     * they are, so 850 gives "850".
     */
    public final String formatDistance(int remainLength) {
        if (remainLength >= 1000) {
            StringBuffer dstBuffer = new StringBuffer();
            String format;
            int singleDigit = remainLength % 1000;
            if (singleDigit >= 50 && singleDigit < 950) {
                format = "%.1f";
            } else {
                format = "%.0f";
            }

            if (remainLength / 1000 >= 100) {
                dstBuffer.append(String.format("%d", remainLength / 1000));
            } else {
                dstBuffer.append(String.format(format, remainLength / 1000d));
            }
            return dstBuffer.toString();
        } else {
            return String.valueOf(remainLength);
        }
    }


    /**
     * manuallyHidden comes from the base view, and null info always leads to hide.
     */
    public boolean canShow(SpeedLimitZoneUpdateInfo speedLimitInfo) {
        return !manuallyHidden
                && speedLimitInfo != null ;
    }

    public void updateInfo(SpeedLimitZoneUpdateInfo speedLimitInfo) {
        this.speedLimitInfo = speedLimitInfo;
        if (canShow(speedLimitInfo)) {
            show();
            // Status 4 selects the over background and the danger colour for all four secondary
            // labels. Any other value restores the normal style.
            if (speedLimitInfo.averageSpeedStatus == 4) {
                SkinViewAttrUtils.setBackground(getContext(), rootView, R.drawable.zone_speed_bg_over);
                SkinViewAttrUtils.setTextAttr(getContext(), averageSpeedText, R.color.text_eco_danger);
                SkinViewAttrUtils.setTextAttr(getContext(), zoneAverageText, R.color.text_eco_danger);
                SkinViewAttrUtils.setTextAttr(getContext(), leftDistanceText, R.color.text_eco_danger);
                SkinViewAttrUtils.setTextAttr(getContext(), zoneLeftText, R.color.text_eco_danger);
            } else {
                SkinViewAttrUtils.setBackground(getContext(), rootView, R.drawable.zone_speed_bg_normal);
                SkinViewAttrUtils.setTextAttr(getContext(), averageSpeedText, R.color.zone_ave_remain_text);
                SkinViewAttrUtils.setTextAttr(getContext(), zoneAverageText, R.color.zone_ave_remain_text);
                SkinViewAttrUtils.setTextAttr(getContext(), leftDistanceText, R.color.zone_ave_remain_text);
                SkinViewAttrUtils.setTextAttr(getContext(), zoneLeftText, R.color.zone_ave_remain_text);
            }
            // The unit label uses the same 1000-metre threshold as formatDistance, so the label
            // and the number agree.
            if (speedLimitInfo.remainLength >= 1000) {
                zoneLeftText.setText("剩余公里");
            } else {
                zoneLeftText.setText("剩余米");
            }
            leftDistanceText.setText(formatDistance(speedLimitInfo.remainLength));
            averageSpeedText.setText(speedLimitInfo.averageSpeedKmph + "");
            zoneSpeedText.setText(speedLimitInfo.speedLimit + "");
        } else {
            hide();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.view_zone_speed;
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.cl);
        zoneSpeedText = findViewById(R.id.tv_zone_speed_zone_speed);
        averageSpeedText = findViewById(R.id.tv_zone_speed_average_speed);
        zoneAverageText = findViewById(R.id.tv_zone_speed_zone_average_text);
        leftDistanceText = findViewById(R.id.tv_zone_speed_left);
        zoneLeftText = findViewById(R.id.tv_zone_speed_zone_left_text);
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public boolean isAutoHideEnabled() {
        return false;
    }

    @Override
    public void show() {
        // If the surrounding container has hidden this view, a show request becomes a hide, which
        // also hides the outer container.
        if (hiddenByContainer) {
            hide();
            return ;
        }
            super.show();
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void hide() {
        super.hide();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The container is optional. When it is null, show and hide change only this view.
     */
    public void setContainer(View container) {
        this.container = container;
    }

}
