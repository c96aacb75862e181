/*
 * Compares a city name with, and reads the name from, the last valid district the navigation SDK's
 * location manager reports, treating an unknown location leniently.
 */
package com.tencent.wecarspeech.utils;

import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;

public class DistrictUtils {

    /**
     * 是否是当前城市
     *
     * @param city 城市名称
     * @return 是否是当前城市
     */
    public static boolean isCurrentCity(String city) {
        // Returns false only when a city is given, a district name is known and that name lacks
        // the city; e.g. "深圳" against "深圳市" gives true, and an empty city gives true.
        if (!TextUtils.isEmpty(city)) {
            District district = TNGeoLocationManager.getInstance().getLastValidDistrict();
            if (district != null && district.cityName != null) {
                if (!district.cityName.contains(city)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 得到当前城市
     *
     * @return 当前城市名称
     */
    public static String getCurrentCity() {

        String currCity = "";
        District district = TNGeoLocationManager.getInstance().getLastValidDistrict();
        if (district != null && district.cityName != null) {
            currCity = district.cityName;
        }
        return currCity;
    }

}
