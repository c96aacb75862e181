/*
 * Copies city, province and district from each location update into the shared static CommonParams
 * fields. Null values are skipped, so the last known value is kept. GPS status changes and the
 * constructor's load listener are ignored.
 */
package com.tencent.taes.talrevel;

import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.taes.remote.api.location.listener.GeoLocationListener;

import talrevel.CommonParams;

public class LocationCacheListener implements GeoLocationListener {

    @Override
    public void onGpsStatusChange(boolean isGpsEnabled, boolean isBaidu) {

    }

    @Override
    public void onLocationChange(LocationBean locationBean) {
        if (locationBean != null) {
            if (locationBean.city != null) {
                CommonParams.city = locationBean.city;
            }
            if (locationBean.province != null) {
                CommonParams.province = locationBean.province;
            }
            if (locationBean.district != null) {
                CommonParams.district = locationBean.district;
            }
        }
    }

    public LocationCacheListener(TAESLoadListener loadListener) {
    }
}
