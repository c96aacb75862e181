/*
 * Shows the current location fix status as localized text tinted with a skin color, plus the total
 * and in-use satellite counts. initViews inflates the layout and caches the three status strings
 * once, at construction. updateLocationStatus maps each status to one of those strings and a
 * color, and setLocationStatus feeds the same path from a bare status value. currentStatus holds
 * the last status shown, so a repeated status returns at once without touching the views.
 */
package com.tencent.navibiz.main.locationstatus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.common.CommonConstans;

import skin.theme.SkinViewAttrUtils;

import app.navi.gnssstatus.GpsInfoBean;
import app.navi.gnssstatus.LocationDataBean;

public class GpsContentView extends LinearLayout
{
    public TextView statusText, satAllText, satUseText;
    public String strongText, weakText, intelligentText;
    /**
     * Starts null, so the first non-null status always repaints; a null status while this is still
     * unset returns early and leaves the text as it is.
     */
    public CommonConstans.LocationStatus currentStatus = null;

    public GpsContentView(Context context)
    {
        super(context, null);
        initViews(context);
    }

    public GpsContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public void updateLocationStatus(LocationDataBean locationDataBean)
    {
        CommonConstans.LocationStatus status = locationDataBean.getLocationStatus();

        //只有状态发生变化才更新UI
        if (currentStatus == status)
        {
            return;
        }
        currentStatus = status;

        // Stays 0 when the status matches none of the three branches; the text keeps its previous
        // value, but setTextAttr is still called with 0.
        int colorId = 0;
        if (status == CommonConstans.LocationStatus.STRONG)
        {
            statusText.setText(strongText);
            colorId = R.color.skin_radar_strong;
        }
        else if (status == CommonConstans.LocationStatus.WEAK)
        {
            statusText.setText(weakText);
            colorId = R.color.skin_radar_week;
        }
        else if(status == CommonConstans.LocationStatus.INTELLIGENTPOSITIONING)
        {
            statusText.setText(intelligentText);
            colorId = R.color.skin_radar;
        }

        SkinViewAttrUtils.setTextAttr(getContext(), statusText, colorId);
    }

    public void setLocationStatus(CommonConstans.LocationStatus info){
        // Wraps the bare status in a fresh bean so the change check and the color mapping live
        // only in updateLocationStatus.
        LocationDataBean locationDataBean = new LocationDataBean();
        locationDataBean.setLocationStatus(info);
        updateLocationStatus(locationDataBean);
    }

    public void setSats(GpsInfoBean bean)
    {
        // The used count gets a trailing slash: use 7 and all 12 give the texts "7/" and "12".
        satAllText.setText("" + bean.getAllCount());
        satUseText.setText(bean.getUseCount() + "/");
    }

    public final void initViews(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.n_view_gps_content, this, true);
        statusText = findViewById(R.id.tv_location_status);
        satAllText = findViewById(R.id.tv_sat_all);
        satUseText = findViewById(R.id.tv_sat_use);

        strongText = getResources().getString(R.string.n_gps_signal_strong);
        weakText = getResources().getString(R.string.n_gps_signal_weak);
        intelligentText = getResources().getString(R.string.n_gps_signal_intelligent_positioning);
    }
}
